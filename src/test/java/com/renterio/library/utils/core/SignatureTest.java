/*
 * Checks Signature: getSign signs a map's fields with a key and a nonce, and checkSign verifies a
 * map that holds nonceStr and sign. The output of wrap has to pass checkSign with the same key.
 */
package com.renterio.library.utils.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    @Test
    public void signsSortedFieldsWithKey() {
        Map<String, String> params = new HashMap<>();
        params.put("token", "t0");
        params.put("amount", "100.00");
        // The empty value is left out of the signed string.
        params.put("empty", "");
        // MD5 of "amount=100.00&nonceStr=abc123&token=t0&key=SECRET", upper case.
        assertEquals("427C4C14CE5F76CF6C1211AC0F18F2D9", Signature.getSign(params, "SECRET", "abc123"));
    }

    @Test
    public void checkSignAcceptsSignedReplyAndRejectsChangedOne() {
        Map<String, String> reply = new HashMap<>();
        reply.put("code", "OK");
        reply.put("data", "{\"amount\":\"100.00\"}");
        // The sign covers only code and data, with n1 passed as the nonce. checkSign accepts it
        // below, so it must take the nonce from nonceStr and leave sign out.
        String sign = Signature.getSign(new HashMap<>(reply), "SECRET", "n1");
        reply.put("nonceStr", "n1");
        reply.put("sign", sign);
        Map<String, String> changed = new HashMap<>(reply);
        // Only data changes, so the old sign no longer matches.
        changed.put("data", "{\"amount\":\"900.00\"}");

        assertTrue(Signature.checkSign(reply, "SECRET"));
        assertFalse(Signature.checkSign(changed, "SECRET"));

        // wrap signs its fields together with the nonce it adds, as checkSign verifies them.
        HashMap<String, String> request = new HashMap<>();
        request.put("amount", "100.00");
        assertTrue(Signature.checkSign(Signature.wrap(request, "SECRET"), "SECRET"));
    }
}
