// Stand-in for the JPush client SDK (cn.jpush.android, not served by any registry): a command
// result (only logged by the app; this stand-in never sends one).
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg=" + msg + "}";
    }
}
