/*
 * Login-check payload whose only field carries the channel token under JSON key sid.
 */
package cn.dallevan.channel.aligame.login;

import cn.dallevan.base.gson.annotations.Expose;
import cn.dallevan.base.gson.annotations.SerializedName;

public class CheckLoginEx {
    @Expose
    @SerializedName("sid")
    public String mChannelToken;
}
