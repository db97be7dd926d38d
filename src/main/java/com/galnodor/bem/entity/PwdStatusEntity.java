/*
 * Wraps a response whose data object reports two booleans, whether a password is set and whether
 * the account is registered. Jackson skips unknown properties at both levels.
 */
package com.galnodor.bem.entity;

import com.solvedor.base.BaseBean;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PwdStatusEntity extends BaseBean {

    private DatasetBean data;

    public DatasetBean getData() {
        return data;
    }

    public void setData(DatasetBean data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DatasetBean implements Serializable{

        /**
         * Jackson maps isPasswordSet and isRegistered to the JSON properties passwordSet and
         * registered. A missing flag stays false, so an absent flag reads the same as false.
         */
        private boolean passwordSet;
        private boolean registered;

        public boolean isPasswordSet() {
            return passwordSet;
        }

        public void setPasswordSet(boolean passwordSet) {
            this.passwordSet = passwordSet;
        }

        public boolean isRegistered() {
            return registered;
        }

        public void setRegistered(boolean registered) {
            this.registered = registered;
        }
    }


}
