/*
 * Payment payload of seven public string fields exposed to Gson, each keyed by its own name except
 * signType, which is serialized as sign_type.
 */
package cn.dallevan.channel.aligame.pay;

import cn.dallevan.base.gson.annotations.Expose;
import cn.dallevan.base.gson.annotations.SerializedName;

public class PayEx {
    /**
     * Amount is held as a string, so no numeric format is enforced here.
     */
    @Expose
    @SerializedName("amount")
    public String amount;

    @Expose
    @SerializedName("serverId")
    public String serverId;

    @Expose
    @SerializedName("accountId")
    public String accountId;

    @Expose
    @SerializedName("cpOrderId")
    public String cpOrderId;

    @Expose
    @SerializedName("notifyUrl")
    public String notifyUrl;

    @Expose
    @SerializedName("sign_type")
    public String signType;

    @Expose
    @SerializedName("sign")
    public String sign;
}
