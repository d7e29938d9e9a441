// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cn.dallevan.base.gson.annotations.SerializedName;

public class GsonUtil {

    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(field -> {
        SerializedName name = field.getAnnotation(SerializedName.class);
        return name != null ? name.value() : field.getName();
    }).create();

    public static Gson gson() {
        return GSON;
    }
}
