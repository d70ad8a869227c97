/*
 * Recognises and parses two kinds of links into AccountInfo2. One kind is http links with plain
 * query parameters; the other carries an AES-encrypted query string in its "encript" parameter.
 * isQrLink and isEncryptedAppLink test a link by substring. parseQrParams and
 * parseEncryptedPayload pull the values out. toBundle copies the fields into a Bundle under fixed
 * keys.
 */
package app.util2;

import android.net.Uri;
import android.os.Bundle;

import app.account.AccountInfo2;
import app.util.AesCrypto;
import app.util.Logger;

/**
 * <b>描述：</b>URL解析类<br/>
 *
 */

public class UrlParser {

    /** 解析是否调起支付页面的链接 */
    public static boolean isQrLink(String rawLink) {
        // A case-sensitive substring test; a null link throws.
        return rawLink.startsWith("http") && rawLink.contains("long_mall_qr_type");
    }

    /** 判断是否加密串App link */
    public static boolean isEncryptedAppLink(String link) {
        return link.contains("app.example") && link.contains("encript");
    }

    /**
     * 解密二维码付款链接参数
     * @return accountInfo
     */
    public static AccountInfo2 parseQrParams(String rawLink) {
        Uri uri = Uri.parse(rawLink);
        // Uri.getQueryParameter returns the decoded value, or null when the parameter is absent,
        // so any field may be null.
        String type = uri.getQueryParameter("long_mall_qr_type");
        String skuId = uri.getQueryParameter("sku_id");
        String sourceMember = uri.getQueryParameter("source_member");
        String promotType = uri.getQueryParameter("promotion_type");
        String promotId = uri.getQueryParameter("id");
        return new AccountInfo2(type, skuId, sourceMember, promotType, promotId);
    }

    /**
     * 解密二维码付款链接加密数据的参数
     * @param rawLink 链接字符串
     * @return accountInfo
     */
    public static AccountInfo2 parseEncryptedPayload(String rawLink) {
        Uri uri = Uri.parse(rawLink);
        String valueEnc = uri.getQueryParameter("encript");

        // Without the parameter, an empty AccountInfo2 is returned.
        if (valueEnc == null) {
            return new AccountInfo2();
        }

        // Spaces are turned back into '+', since a '+' in the encrypted text can arrive as a space
        // after query decoding.
        String realData = AesCrypto.decrypt(valueEnc.replace(" ", "+"), "PLACEHOLDER_KEY2", "PLACEHOLDER_IV02");

        Logger.log("realData:" + realData);
        if (realData == null) {
            return new AccountInfo2();
        }

        String skuId = "";
        // A single pair such as "sku_id=123" gives skuId "123" with an empty promotion.
        if (realData.startsWith("sku_id=") && !realData.contains("&")) {
            skuId = realData.substring("sku_id=".length());
            Logger.log("payLoad:" + skuId);
            return new AccountInfo2(skuId, "");
        }

        String[] params = realData.split("&");

        String promotionId = "";
        String[] paramRealValue;
        for (String param : params) {
            // "sku_id=12&promotion_addon=7" gives 12 and 7. "a=b=c" keeps "b", a bare "flag" is
            // skipped, and a repeated key keeps its last value.
            paramRealValue = param.split("=");
            if (paramRealValue.length < 2) continue;
            if ("sku_id".equals(paramRealValue[0])) {
                skuId = paramRealValue[1];
            } else if ("promotion_addon".equals(paramRealValue[0])) {
                promotionId = paramRealValue[1];
            }
        }

        return new AccountInfo2(skuId, promotionId);
    }

    /**
     * Without a '?', indexOf gives -1 and the whole URL is scanned. For "x?a=1&bb=3&b=2" and "b",
     * "bb=3" is skipped because the match needs "b=", so the result is "2". Values are not
     * decoded, and a missing name gives "".
     */
    public static String getQueryParam(String url, String paramName) {
        String result = "";
        final String paramStart = "?";
        int paramStartIndex = url.indexOf(paramStart);
        String paramStr = url.substring(paramStartIndex + 1);
        String[] params = paramStr.split("&");
        for (String param : params) {
            if (param.startsWith(paramName + "=")) {
                result = param.substring((paramName + "=").length());
                break;
            }
        }
        return result;
    }

    /**
     * Null fields are stored as null values under their keys.
     */
    public static Bundle toBundle(AccountInfo2 accountInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("SKU_ID", accountInfo.skuId);
        bundle.putString("SOURCE_MEMBER", accountInfo.sourceMember);
        bundle.putString("PROMOTION_TYPE", accountInfo.promotionType);
        bundle.putString("DETAIL_ID", accountInfo.detailId);
        bundle.putString("PROMOTION_ADDON", accountInfo.promotionAddon);
        return bundle;
    }
}
