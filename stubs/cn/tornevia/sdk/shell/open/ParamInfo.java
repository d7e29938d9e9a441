// Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
package cn.tornevia.sdk.shell.open;

/** The game's parameters for init. */
public class ParamInfo {
    private int cpId;
    private int gameId;
    private int serverId;
    private UCOrientation orientation;
    private boolean enablePayHistory;
    private boolean enableUserChange;

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    public void setEnablePayHistory(boolean enablePayHistory) {
        this.enablePayHistory = enablePayHistory;
    }

    public void setEnableUserChange(boolean enableUserChange) {
        this.enableUserChange = enableUserChange;
    }
}
