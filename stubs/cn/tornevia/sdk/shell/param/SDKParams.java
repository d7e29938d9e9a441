// Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
package cn.tornevia.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
