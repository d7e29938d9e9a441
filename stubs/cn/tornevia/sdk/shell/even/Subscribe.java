// Stand-in for the channel SDK (a sign-in and billing service that cannot be had here).
package cn.tornevia.sdk.shell.even;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int event();
}
