/*
 * Serializable pair of string identifiers, id and domain, each exposed as a public field and
 * through a getter and setter.
 */
package com.lornevik.bll.data;

import java.io.Serializable;

public class SupplierData implements Serializable {

        public String id;
        public String domain;

        public String getId() {
                return id;
        }

        public void setId(String id) {
                this.id = id;
        }

        public String getDomain() {
                return domain;
        }

        public void setDomain(String domain) {
                this.domain = domain;
        }

        /**
         * Both values are wrapped in single quotes, so a null field prints as 'null' and an empty
         * one as ''.
         */
        @Override
        public String toString() {
                return "SupplierData{" +
                        "id='" + id + '\'' +
                        ", domain='" + domain + '\'' +
                        '}';
        }
}
