/*
 * Plain data holder with public mutable string fields. The five-argument constructor fills every
 * field except promotionAddon. The two-argument constructor fills only skuId and promotionAddon
 * and leaves the other four null.
 */
package app.account;

public class AccountInfo2 {

    public AccountInfo2() {
    }

    public AccountInfo2(String qrType, String skuId, String sourceMember, String promotionType, String detailId) {
        this.qrType = qrType;
        this.skuId = skuId;
        this.sourceMember = sourceMember;
        this.promotionType = promotionType;
        this.detailId = detailId;
    }

    public AccountInfo2(String skuId, String promotionAddon) {
        this.skuId = skuId;
        this.promotionAddon = promotionAddon;
    }

    public String qrType;
    public String skuId;
    public String promotionAddon;
    public String sourceMember;
    public String promotionType;
    public String detailId;

}
