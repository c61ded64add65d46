// Stand-in for the JPush client SDK (cn.jpush.android, not served by any registry): a tag / alias
// operation result (only logged by the app; this stand-in never sends one).
package cn.jpush.android.api;

public class JPushMessage {
    public int sequence;
    public int errorCode;
    public String alias;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias=" + alias + "}";
    }
}
