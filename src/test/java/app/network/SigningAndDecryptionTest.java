/*
 * Checks the crypto helpers behind every request and response. AesCrypto round trips and returns
 * null on failure, and CryptoUtil's digest names all agree. SignedParams packs every parameter
 * into one encrypted value, and DecryptInterceptor rewrites responses. The interceptor test builds
 * an OkHttp client whose second interceptor answers each request itself, so no network is touched.
 */
package app.network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import app.network.interceptor.DecryptInterceptor;
import app.network.sign.SignedParams;
import app.util.AesCrypto;
import app.util.CryptoUtil;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules every request and response of the app rests on. */
@RunWith(RobolectricTestRunner.class)
public class SigningAndDecryptionTest {

    @Test
    public void aesRoundTripsAndFailsWithNullOnTheWrongKey() {
        String cipher = AesCrypto.encrypt("customer_id=7&page=1", "ENCRYPTION_KEY_0", "ENCRYPTION_IV_00");
        assertNotEquals("customer_id=7&page=1", cipher);
        assertEquals("customer_id=7&page=1", AesCrypto.decrypt(cipher, "ENCRYPTION_KEY_0", "ENCRYPTION_IV_00"));
        // A different key and IV give null rather than an exception, so callers must check for
        // null.
        assertNull(AesCrypto.decrypt(cipher, "YOUR_SIGN_KEY", "YOUR_SIGN_IV"));
        // Input that is not Base64 also gives null, so the cipher text travels as Base64.
        assertNull(AesCrypto.decrypt("not base64 !", "ENCRYPTION_KEY_0", "ENCRYPTION_IV_00"));
    }

    @Test
    public void everyDigestNameGivesTheSameIdSoStoredIdsAndLookupsAgree() {
        // hash, encrypt and generateId return the same id for the same input. An id stored through
        // one name therefore matches a lookup through another.
        String id = CryptoUtil.hash("http://tv.example/");
        assertEquals(id, CryptoUtil.encrypt("http://tv.example/"));
        assertEquals(id, CryptoUtil.generateId("http://tv.example/"));
        assertEquals(CryptoUtil.hashPassword("secret1"), CryptoUtil.encode("secret1"));
        assertNotEquals(id, CryptoUtil.hash("http://other.example/"));
    }

    @Test
    public void signedParamsSendSortedCallerAndDeviceParamsInOneEncryptedValue() {
        // put and addParam both add to the same set. sign then encrypts the assembled query with
        // the given key and IV.
        String rsv = new SignedParams().put("page", "2").addParam("customer_id", "7")
                .sign("REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        String query = AesCrypto.decrypt(rsv, "REPLACE_WITH_KEY", "REPLACE_WITH_IV");
        // The decrypted query joins keys alphabetically with &: customer_id, device_type, page,
        // type. SignedParams adds device_type and type itself, and something sorts after type.
        assertTrue(query, query.contains("customer_id=7&device_type="));
        assertTrue(query, query.contains("&page=2&"));
        assertTrue(query, query.contains("&type=android&"));
    }

    @Test
    public void decryptInterceptorPassesJsonDataThroughAndWrapsErrorStatuses() throws IOException {
        // A 200 response whose body is already a status/message/data object passes through
        // unchanged.
        assertEquals("{\"status\":1,\"message\":\"ok\",\"data\":{\"a\":1}}",
                call(200, "{\"status\":1,\"message\":\"ok\",\"data\":{\"a\":1}}"));
        // A 404 whose body is the JSON string "gone" is rewritten into an envelope. The HTTP code
        // becomes both status and data, and the body text becomes the message.
        assertEquals("{\"status\":404,\"message\":\"gone\",\"data\":404}", call(404, "\"gone\""));
    }

    private static String call(final int code, final String body) throws IOException {
        // DecryptInterceptor is added first, so it wraps the fabricated reply. The lambda never
        // calls proceed, so the unresolvable host is never contacted.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DecryptInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request())
                        .protocol(Protocol.HTTP_1_1).code(code).message("")
                        .body(ResponseBody.create(MediaType.parse("application/json"), body)).build())
                .build();
        Response response = client.newCall(new Request.Builder().url("http://backend.test/api/x").build()).execute();
        // After the rewrite the outward HTTP code is always 200, even for the 404 case.
        assertEquals(200, response.code());
        return response.body().string();
    }
}
