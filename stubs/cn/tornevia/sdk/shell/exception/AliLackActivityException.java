// Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
package cn.tornevia.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
