package com.lornevik.login.net.response.info;

/**
 * The big-member level of a customer, under member_info.
 */
public class UserMembership {

    public Membership member_info;

    /**
     * membership_status 1 means VIP active; is_subscribe 1 means auto-renewal is on.
     */
    public static class Membership {

        public int membership_status;

        public int is_subscribe;

        public String due_time;

        public String type_name;
    }
}
