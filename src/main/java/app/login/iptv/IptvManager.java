/*
 * Adds or removes the row for one constant VIP host in the local IPTV table, updates the stored
 * supplier, and posts an event after each change. Lookups and deletes key on CryptoUtil.encrypt of
 * the domain, so callers pass the plain host.
 */
package app.login.iptv;

import android.text.TextUtils;

import com.lornevik.login.database.DbManager;
import com.lornevik.login.database.entity.IPTVEntity;

import app.account.DataStore;
import app.event2.EventManager;
import app.util.CryptoUtil;
import app.util.Logger;
import app.login.constant.AppConstants;

import java.util.List;

public class IptvManager {

    public static final String VIP_HOST = "http://vip.cp.media.example/";

    /**
     * For example, hasOpen true with no stored row adds VIP_HOST and posts EVENT_IPTV_ADDED, while
     * hasOpen false with no row does nothing and posts no event.
     */
    public static void autoAddIptv(boolean hasOpen) {
        Logger.info("handler auto add iptv:" + hasOpen);
        IPTVEntity entity1 = DbManager.getInstance().getIPTV(CryptoUtil.encrypt(VIP_HOST));
        if (hasOpen) {
            if (entity1 != null) { // 已经存在，不用继续触发事件
                return;
            }
            addIptv(VIP_HOST);
        } else {
            if (entity1 != null) { // 仍然存在时移除并触发事件
                removeIptv(VIP_HOST);
            }
        }
    }

    /**
     * The argument is compared with the encrypted host, so it must already be in the stored,
     * encrypted form.
     */
    public static boolean isVipDomain(String domain) {
        return TextUtils.equals(domain, CryptoUtil.encrypt(VIP_HOST));
    }

    public static void removeIptv(String domain) {
        IPTVEntity iptvEntity = DbManager.getInstance().getIPTV(CryptoUtil.encrypt(domain));
        if (iptvEntity != null) {
            DbManager.getInstance().deleteIPTV(CryptoUtil.encrypt(domain));
            // This runs after the delete, so the supplier becomes whichever row getAllIPTV lists
            // first; if no rows are left, the stored supplier is not touched.
            syncFirstDomain();
            EventManager.getInstance().post(AppConstants.Event.EVENT_CURRENT_IPTV_CHANGED);
        }
    }

    /**
     * Inserts without checking for an existing row, which autoAddIptv checks first, and makes the
     * new domain the stored supplier.
     */
    public static void addIptv(String domain) {
        int nextSort = DbManager.getInstance().getNextSort();
        IPTVEntity iptvEntity = new IPTVEntity("VipMember Package", "http://vip.cp.media.example/upload/image/20210914/61405eb8b68f6.jpg", "http://vip.cp.media.example", domain, nextSort, 1, 0, 0, 0, 3);
        DbManager.getInstance().insertIPTV(iptvEntity);
        DataStore.getInstance().saveSupplier(domain);
        EventManager.getInstance().post(AppConstants.Event.EVENT_IPTV_ADDED);
    }

    public static void syncFirstDomain() {
        List<IPTVEntity> entities = DbManager.getInstance().getAllIPTV();
        if (entities.size() > 0) {
            String domainName = entities.get(0).getDomainName();
            DataStore.getInstance().saveSupplier(domainName);
        }
    }
}
