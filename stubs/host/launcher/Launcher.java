// Stand-in for the phone that runs the app (Robolectric is the host): starts the stub backend, then installs and
// launches an activity under Robolectric as `am start` would, prints what the screen shows and writes a PNG of it.
// Usage: Launcher ["[component] [--es key value]..."]  (component: .activity.LoginActivity or a full class name;
// none: the manifest's launcher activity). The PNG goes to target/screen.png.
package launcher;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.BackendServer;

public class Launcher {

    public static void main(String[] args) {
        BackendServer server = BackendServer.start(0, 0);
        System.setProperty("alviren.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("launcher.args", String.join(" ", args).trim());
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
