/*
 * Reads a JSON array from the app's assets as UTF-8 and turns each object's subject, itemList and
 * correctStr fields into a DataBean, keeping file order.
 */
package common.app.core.util;

import android.content.Context;

import com.lanlevio.agp.bean.DataBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JsonDataLoader {

    /**
     * 读取 assets 中的题库；文件缺失或无法解析时返回 null
     */
    public static List<DataBean> loadDataList(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            List<DataBean> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                JSONArray options = item.getJSONArray("itemList");
                List<String> itemList = new ArrayList<>();
                for (int j = 0; j < options.length(); j++) {
                    itemList.add(options.getString(j));
                }
                list.add(new DataBean(item.getString("subject"), itemList, item.getString("correctStr")));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
