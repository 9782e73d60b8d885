package com.common.module.model;

/**
 * What the backend's /consent/privacy-policy answers: whether the user must be asked for ads
 * consent (EEA) and the maker's account with its privacy policy link.
 */
public class Consent {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private boolean eea;
        private Account account;

        public boolean isEea() {
            return eea;
        }

        public Account getAccount() {
            return account;
        }
    }

    public static class Account {
        private String urlPp;

        public String getUrlPp() {
            return urlPp;
        }
    }
}
