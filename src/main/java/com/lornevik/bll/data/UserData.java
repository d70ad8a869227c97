/*
 * Serializable bean for a signed-in user: integer email and login statuses, a third-party-login
 * flag, a customer id, a login timestamp and an email address. Fields are public and also have
 * accessors, so callers may read or write either way.
 */
package com.lornevik.bll.data;

import java.io.Serializable;

public class UserData implements Serializable {

        public int emailStatus;
        public int loginStatus;
        /**
         * The field keeps its is prefix while the accessors are named isThirdLogin() and
         * setThirdLogin(), so tools that map by field and tools that map by accessor see different
         * property names.
         */
        public boolean isThirdLogin;
        public String customerId;
        /**
         * Held as a long; the unit and the clock it comes from are set by whoever calls
         * setLoginTime.
         */
        public long loginTime;
        public String email;

        public void setEmailStatus(int emailStatus) {
                this.emailStatus = emailStatus;
        }

        public void setLoginStatus(int loginStatus) {
                this.loginStatus = loginStatus;
        }

        public int getEmailStatus() {
                return emailStatus;
        }

        public int getLoginStatus() {
                return loginStatus;
        }

        public String getCustomerId() {
                return customerId;
        }

        public long getLoginTime() {
                return loginTime;
        }

        public String getEmail() {
                return email;
        }

        public boolean isThirdLogin() {
                return isThirdLogin;
        }

        public void setThirdLogin(boolean thirdLogin) {
                isThirdLogin = thirdLogin;
        }

        public void setCustomerId(String customerId) {
                this.customerId = customerId;
        }

        public void setLoginTime(long loginTime) {
                this.loginTime = loginTime;
        }

        public void setEmail(String email) {
                this.email = email;
        }

        /**
         * Lists loginStatus before emailStatus, the reverse of their declaration order, and quotes
         * the two string fields so null and empty values can be told apart.
         */
        @Override
        public String toString() {
                return "UserData{" +
                        "loginStatus=" + loginStatus +
                        ", emailStatus=" + emailStatus +
                        ", isThirdLogin=" + isThirdLogin +
                        ", customerId='" + customerId + '\'' +
                        ", loginTime=" + loginTime +
                        ", email='" + email + '\'' +
                        '}';
        }
}
