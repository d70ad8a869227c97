/*
 * Persists three records, each as one Java-serialized object in its own file under the app's files
 * directory: user login state, membership state and supplier identity. Every getter rereads its
 * file, and a read falls back to a default record when the file is empty, unreadable or holds
 * another type. The save and reset methods build a fresh record and overwrite the whole file. All
 * file access goes through writeObject and readObject, which share one lock. Writing a user or a
 * supplier also copies customerId or the supplier name into static fields of RemoteRequest.
 */
package app.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lornevik.bll.data.MemberData;
import com.lornevik.bll.data.SupplierData;
import com.lornevik.bll.data.UserData;

import app.base2.BaseApplication;
import app.config.AppConfig;
import app.network.sign.RemoteRequest;
import app.util.CryptoUtil;
import app.util.FileUtils;
import app.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 所有数据管理
 * 1、用户登录
 * 2、用户权限
 * 3、供应商信息
 */

public class DataStore {

    /**
     * Session length in seconds: 30 * 24 * 60 * 60 = 2,592,000, which is 30 days; isLoginExpired
     * compares elapsed seconds against it.
     */
    public static final long SESSION_TIMEOUT = 30 * 24 * 60 * 60;
    /**
     * Single monitor held by both readObject and writeObject, so a read never overlaps a write to
     * any of the three files.
     */
    public final Object lock = new Object();
    /**
     * volatile so that threads using the double-checked getInstance see a fully constructed store.
     */
    public static volatile DataStore instance;

    public File userFile;
    public File memberFile;
    public File supplierFile;

    /**
     * Double-checked locking: the outer null test skips the class lock once the instance exists,
     * and the inner test stops two racing threads from both constructing one.
     */
    @NonNull
    public static DataStore getInstance() {
        if (instance == null) {
            synchronized (DataStore.class) {
                if (instance == null) {
                    instance = new DataStore();
                }
            }
        }
        return instance;
    }

    /**
     * Needs BaseApplication.getApp() to be available, since all three paths sit under its files
     * directory. Missing files are created up front; an empty file later reads back as the default
     * record.
     */
    public DataStore() {
        userFile = new File(BaseApplication.getApp().getFilesDir(), "/long_data/user.txt");
        memberFile = new File(BaseApplication.getApp().getFilesDir(), "/long_data/member.txt");
        supplierFile = new File(BaseApplication.getApp().getFilesDir(), "/long_data/supplier.txt");
        if (!userFile.exists()) {
            FileUtils.createFile(userFile.getAbsolutePath());
        }
        if (!memberFile.exists()) {
            FileUtils.createFile(memberFile.getAbsolutePath());
        }
        if (!supplierFile.exists()) {
            FileUtils.createFile(supplierFile.getAbsolutePath());
        }
    }

    /**
     * Both fields are set to Status.NO (0), so afterwards getMemberLevel returns -1 and
     * isMemberActive is false.
     */
    private void resetMember() {
        MemberData memberData = new MemberData();
        memberData.setAuthorityStatus(AppConfig.Status.NO);
        memberData.setVipRemainDay(AppConfig.Status.NO);
        writeMember(memberData);
    }

    /**
     * Clears login (loginStatus 0) but sets emailStatus to 1, so isLoggedIn is false after a
     * reset. writeUser copies this new record's customerId into RemoteRequest.customerId.
     */
    private void resetUser() {
        UserData userData = new UserData();
        userData.setEmailStatus(AppConfig.Status.YES);
        userData.setLoginStatus(AppConfig.Status.NO);
        userData.setThirdLogin(false);
        writeUser(userData);
    }

    public void resetAll() {
        this.resetUser();
        this.resetMember();
    }
    
    /**
     * A null or a differently typed result from readObject yields a new MemberData, so callers
     * never get null; readSupplier and readUser follow the same rule.
     */
    private MemberData readMember() {
        Object object = readObject(memberFile);
        if (object instanceof MemberData) {
            return (MemberData) object;
        }
        return new MemberData();
    }

    private SupplierData readSupplier() {
        Object object = readObject(supplierFile);
        if (object instanceof SupplierData) {
            return (SupplierData) object;
        }
        return new SupplierData();
    }

    private UserData readUser() {
        Object object = readObject(userFile);
        if (object instanceof UserData) {
            return (UserData) object;

        }
        return new UserData();
    }

    public boolean isThirdLogin() {
        UserData userData = readUser();
        return userData.isThirdLogin();
    }

    /**
     * Only a logged-in user can be expired, and elapsed milliseconds are floored to whole seconds.
     * A login 31 days ago gives 2,678,400 s > 2,592,000, so true; exactly 30 days ago gives equal
     * values, so false.
     */
    public boolean isLoginExpired() {
        UserData userData = readUser();
        boolean loggedIn = isLoggedIn();
        if (loggedIn) {
            long loginTime = userData.getLoginTime();
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - loginTime;
            return diff / 1000 > SESSION_TIMEOUT;
        }
        return false;
    }

    /**
     * Requires loginStatus == 1 and emailStatus == YES + YES, which is 2. For example, saveUser(1,
     * 2, ...) counts as logged in and saveUser(1, 1, ...) does not.
     */
    public boolean isLoggedIn() {
        UserData userData = readUser();
        int loginStatus = userData.getLoginStatus();
        int emailStatus = userData.getEmailStatus();
        boolean checkAccount = loginStatus == AppConfig.Status.YES && emailStatus == AppConfig.Status.YES + AppConfig.Status.YES;
        return checkAccount;
    }

    /**
     * The id may be empty or null; emptiness is only logged and the value is returned unchanged.
     */
    public String getCustomerId() {
        UserData userData = readUser();
        String customerId = userData.getCustomerId();
        if (TextUtils.isEmpty(customerId)) {
            Logger.info("customerId is empty");
        }
        return customerId;

    }

    /**
     * Returns vipRemainDay only while authorityStatus is 1, otherwise -1. For example, status 1
     * with 5 days gives 5, and status 0 gives -1 whatever the days.
     */
    public int getMemberLevel() {
        MemberData memberData = readMember();
        int authorityStatus = memberData.getAuthorityStatus();
        int vipRemainDay = memberData.getVipRemainDay();
        if (authorityStatus == AppConfig.Status.YES) {
            return vipRemainDay;
        }
        return -1;
    }

    /**
     * saveSupplier stores the name in the domain field and its hash in the id field.
     */
    public String getSupplierName() {
        SupplierData data = readSupplier();
        return data.getDomain();
    }
    public String getSupplierId() {
        SupplierData data = readSupplier();
        return data.getId();
    }

    /**
     * Returns tryToSeeDay; hasRemaining treats any positive value as remaining.
     */
    public int getMemberRemain() {
        MemberData memberData = readMember();
        return memberData.getTryToSeeDay();
    }

    /**
     * True only when tryToSee equals Status.YES (1); authorityStatus is not consulted.
     */
    public boolean isVip() {
        MemberData memberData = readMember();
        return memberData.getTryToSee() == AppConfig.Status.YES;
    }

    /**
     * Builds a new record instead of updating the stored one, so any UserData field not passed
     * here goes back to its default. loginTime is stamped with the current time, which restarts
     * the 30-day window.
     */
    public void saveUser(int loginStatus, int emailStatus, boolean isThirdLogin, String customerId, String email) {
        UserData userData = new UserData();
        userData.setLoginStatus(loginStatus);
        userData.setThirdLogin(isThirdLogin);
        userData.setLoginTime(System.currentTimeMillis());
        userData.setEmailStatus(emailStatus);
        userData.setCustomerId(customerId);
        userData.setEmail(email);
        writeUser(userData);
    }

    public boolean isMemberActive() {
        MemberData memberData = readMember();
        return memberData.getAuthorityStatus() == AppConfig.Status.YES;
    }

    public boolean isMemberValid() {
        MemberData memberData = readMember();
        return memberData.isFree();
    }

    /**
     * True when membership is active and 1 to 3 days remain: 3 gives true, while 0 or 4 gives
     * false.
     */
    public boolean isMemberInRange() {
        MemberData memberData = readMember();
        int authorityStatus = memberData.getAuthorityStatus();
        int vipRemainDay = memberData.getVipRemainDay();
        return authorityStatus == AppConfig.Status.YES && vipRemainDay <= 3 && vipRemainDay > 0;
    }

    public boolean hasRemaining() {
        return getMemberRemain() > 0;
    }

    public void saveMember(int authorityStatus, int vipRemainDay, int tryToSeeDay, int tryToSee, boolean isFree) {
        MemberData memberData = new MemberData();
        memberData.setAuthorityStatus(authorityStatus);
        memberData.setVipRemainDay(vipRemainDay);
        memberData.setTryToSeeDay(tryToSeeDay);
        memberData.setTryToSee(tryToSee);
        memberData.setFree(isFree);
        writeMember(memberData);
    }

    /**
     * Stores the name as domain and CryptoUtil.hash(name) as id, then mirrors the name into
     * RemoteRequest.supplierName, which RemoteRequest.getInfo reads.
     */
    public void saveSupplier(String name) {
        SupplierData supplierData = new SupplierData();
        String id = CryptoUtil.hash(name);
        supplierData.setId(id);
        supplierData.setDomain(name);
        writeSupplier(supplierData);
        RemoteRequest.supplierName = name;
    }

    /**
     * Keeps RemoteRequest.customerId in step with every user write, resets included.
     */
    private void writeUser(UserData userData) {
        writeObject(userData, userFile);
        RemoteRequest.customerId = userData.getCustomerId();

    }

    private void writeMember(MemberData memberData) {
        writeObject(memberData, memberFile);
    }

    private void writeSupplier(SupplierData supplierData) {
        writeObject(supplierData, supplierFile);
    }

    /**
     * Compares case-insensitively against the stored hashed id, not the name; a null argument
     * throws NullPointerException.
     */
    public boolean isSameSupplier(String s) {
        return s.equalsIgnoreCase(getSupplierId());
    }

    /**
     * FileOutputStream truncates the file before writing, so a successful write leaves exactly one
     * object in it. An IOException is swallowed and the caller gets no signal.
     */
    private void writeObject(Object obj, File f) {
        synchronized (lock) {
            try {
                //首先序列化对象
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(f));
                objectOutputStream.writeObject(obj);
                objectOutputStream.close();
            } catch (IOException e) {
                //ignore
            }
        }
    }

    /**
     * Returns null when the file is missing, empty, corrupt or holds an unknown class. An empty
     * file makes the ObjectInputStream constructor throw EOFException, which is an IOException.
     * The read helpers replace null with default records.
     */
    private Object readObject(File f) {
        synchronized (lock) {
            try (FileInputStream fileInputStream = new FileInputStream(f);
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                return objectInputStream.readObject();
            } catch (IOException | ClassNotFoundException e) {
                //ignore
            }
        }
        return null;
    }
}
