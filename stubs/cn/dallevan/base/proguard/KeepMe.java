// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.proguard;

/** Marks a class that obfuscation must keep. */
public @interface KeepMe {
}
