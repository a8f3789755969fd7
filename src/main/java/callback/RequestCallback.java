package callback;

import rx.Subscriber;

public abstract class RequestCallback<T> extends Subscriber<T> {
}
