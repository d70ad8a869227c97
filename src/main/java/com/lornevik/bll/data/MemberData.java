/*
 * Holds a member's access snapshot as a serializable bean: an integer status, two day counts, a
 * trial counter and a free flag. Each value is reachable both as a public field and through a
 * matching getter and setter, so callers may use either path and see the same state.
 */
package com.lornevik.bll.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized form is derived from the class shape, and
 * adding, removing or retyping a field changes it.
 */
public class MemberData implements Serializable {

        public int authorityStatus;
        public int vipRemainDay;
        public int tryToSeeDay;
        public int tryToSee;
        public boolean free;

        public int getAuthorityStatus() {
                return authorityStatus;
        }

        public void setAuthorityStatus(int authorityStatus) {
                this.authorityStatus = authorityStatus;
        }

        public int getVipRemainDay() {
                return vipRemainDay;
        }

        public void setVipRemainDay(int vipRemainDay) {
                this.vipRemainDay = vipRemainDay;
        }

        public int getTryToSeeDay() {
                return tryToSeeDay;
        }

        public void setTryToSeeDay(int tryToSeeDay) {
                this.tryToSeeDay = tryToSeeDay;
        }

        public int getTryToSee() {
                return tryToSee;
        }

        public void setTryToSee(int tryToSee) {
                this.tryToSee = tryToSee;
        }

        public boolean isFree() {
                return free;
        }

        public void setFree(boolean free) {
                this.free = free;
        }

        /**
         * Prints all five fields in declaration order, which makes the whole snapshot visible in a
         * single log line.
         */
        @Override
        public String toString() {
                return "MemberData{" +
                        "authorityStatus=" + authorityStatus +
                        ", vipRemainDay=" + vipRemainDay +
                        ", tryToSeeDay=" + tryToSeeDay +
                        ", tryToSee=" + tryToSee +
                        ", free=" + free +
                        '}';
        }
}
