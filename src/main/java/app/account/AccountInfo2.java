package app.account;

/**
 * Plain field holder; each constructor fills only its own arguments and leaves the other fields
 * null.
 */
public class AccountInfo2 {

    public AccountInfo2() {
    }

    public AccountInfo2(String phone, String accountId, String token, String avatar, String nickname) {
        this.phone = phone;
        this.accountId = accountId;
        this.token = token;
        this.avatar = avatar;
        this.nickname = nickname;
    }

    public AccountInfo2(String accountId, String accountName) {
        this.accountId = accountId;
        this.accountName = accountName;
    }

    public String phone;
    public String accountId;
    public String accountName;
    public String token;
    public String avatar;
    public String nickname;

}
