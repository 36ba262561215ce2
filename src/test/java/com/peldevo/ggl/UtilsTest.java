/*
 * Tests the helpers: the request signature and the server's check of it, the bounds of RandomUtil,
 * hour counting past a day in DateUtils, and preferences that outlive a PreferenceUtil instance.
 */
package com.peldevo.ggl;

import android.content.Context;

import com.peldevo.ggl.utils.DateUtils;
import com.peldevo.ggl.utils.HeaderUtil;
import com.peldevo.ggl.utils.PreferenceUtil;
import com.peldevo.ggl.utils.RandomUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import example.api.GameServer;
import okhttp3.Call;
import okhttp3.MediaType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class UtilsTest extends AppTest {

    private static Map<String, Object> params(String key, Object value, String key2, Object value2) {
        // LinkedHashMap keeps insertion order, so swapping the arguments really changes the order
        // the signer receives.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put(key, value);
        params.put(key2, value2);
        return params;
    }

    /** POSTs /open with the given body, signed for the given params, and returns the reply. */
    private static String postOpen(String body, Map<String, Object> signed) {
        // An array cell lets the anonymous callback write the result; it stays null if no callback
        // has run when settle returns.
        final String[] reply = {null};
        OkHttpUtils.postString().url("https://api.example/lucky/api/open").content(body)
                .headers(HeaderUtil.getCommonHeader("POST", "/open", signed))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors come back as text, so callers can search them just like a reply.
                reply[0] = e.toString();
            }

            @Override
            public void onResponse(String response, int id) {
                reply[0] = response;
            }
        });
        GameServer.settle();
        return reply[0];
    }

    @Test
    public void signatureCoversMethodPathAndSortedParamsAndTheServerChecksIt() {
        String sign = HeaderUtil.sign("POST", "/open", params("item_id", 1, "skin_id", 11), "u", "1");
        // The same params in another order give the same signature, so they are sorted before
        // signing; changing the method, the path or a value changes it.
        assertEquals(sign, HeaderUtil.sign("POST", "/open", params("skin_id", 11, "item_id", 1), "u", "1"));
        assertNotEquals(sign, HeaderUtil.sign("GET", "/open", params("item_id", 1, "skin_id", 11), "u", "1"));
        assertNotEquals(sign, HeaderUtil.sign("POST", "/item", params("item_id", 1, "skin_id", 11), "u", "1"));
        assertNotEquals(sign, HeaderUtil.sign("POST", "/open", params("item_id", 2, "skin_id", 11), "u", "1"));

        String body = "{\"item_id\":1,\"skin_id\":11,\"unique_id\":1001}";
        Map<String, Object> signed = new HashMap<>(params("item_id", 1, "skin_id", 11));
        signed.put("unique_id", 1001);
        // The body is identical both times; signing with unique_id 1001 matches it and the reply
        // holds an oid, while 1002 doesn't match and is refused.
        assertTrue(postOpen(body, signed).contains("\"oid\""));
        signed.put("unique_id", 1002);
        assertTrue(postOpen(body, signed).contains("Bad signature"));
    }

    @Test
    public void randomNumberReachesBothEndsAndNoFurther() {
        boolean[] seen = new boolean[5];
        for (int i = 0; i < 500; i++) {
            // Indices 0 to 4 are tracked over 500 draws: 1, 2 and 3 must all come and 0 and 4 must
            // not, so both bounds are included.
            seen[RandomUtil.getRandomNumber(1, 3)] = true;
        }
        assertEquals("[false, true, true, true, false]", Arrays.toString(seen));
    }

    @Test
    public void balanceTimeCountsHoursPastADay() {
        // 25 * 3600 + 61 seconds is 25 h 1 min 1 s, and the hours are not wrapped at 24.
        assertEquals("25:01:01", DateUtils.covertBalanceTime(25 * 3600 + 61));
    }

    @Test
    public void preferencesOutliveTheInstance() {
        PreferenceUtil.getInstance().writeData("user", "name", "Ann", Context.MODE_PRIVATE);
        // A second instance, initialised on its own, reads what the singleton wrote, so the value
        // lives in the app's preferences and not in the object.
        PreferenceUtil other = new PreferenceUtil();
        other.init(RuntimeEnvironment.getApplication());
        assertEquals("Ann", other.readData("user", "name"));
    }
}
