/*
 * Holds the account the server returns. fastjson builds it from the login answer and also writes
 * it to and reads it from the JSON text that UserManager saves. The annotations keep that JSON
 * round trip matched to the server's field names.
 */
package com.branefen.sdk.common.bean;

import com.alibaba.fastjson.annotation.JSONCreator;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * A signed-in account, as the server answers it and as UserManager saves it.
 */
public class XUser {

    private long uid;
    private String userName;
    private String accessToken;
    /**
     * 1 means the identity check is done, as isRealName reads it; any other value sends a
     * non-silent login to the real-name screen.
     */
    private int idcard_status;
    private IdentityInfo idcard_info;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getIdcard_status() {
        return idcard_status;
    }

    public void setIdcard_status(int idcard_status) {
        this.idcard_status = idcard_status;
    }

    /**
     * Without this, fastjson would name the property idCardInfo from the getter. Here it is
     * written as idcard_info, which the setter reads back when the saved account is loaded.
     */
    @JSONField(name = "idcard_info")
    public IdentityInfo getIdCardInfo() {
        return idcard_info;
    }

    public void setIdcard_info(IdentityInfo idcard_info) {
        this.idcard_info = idcard_info;
    }

    /**
     * A derived value, kept out of the saved JSON so that idcard_status alone holds the state.
     */
    @JSONField(serialize = false)
    public boolean isRealName() {
        return idcard_status == 1;
    }

    public static class IdentityInfo {

        private final String real_name;
        private final String card_no;

        /**
         * The fields are final and there is no no-argument constructor, so fastjson builds the
         * object through this constructor, matching JSON keys to parameters by name.
         */
        @JSONCreator
        public IdentityInfo(@JSONField(name = "real_name") String real_name,
                            @JSONField(name = "card_no") String card_no) {
            this.real_name = real_name;
            this.card_no = card_no;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getCard_no() {
            return card_no;
        }
    }
}
