// Stand-in for the Baidu track SDK: a message pushed by the track service (the stand-in pushes none).
package com.baidu.trace.model;

public class PushMessage {
}
