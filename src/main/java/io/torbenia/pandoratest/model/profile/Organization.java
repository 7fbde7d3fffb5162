/*
 * Gson model of an organization's contact and profile data, with getters that reshape raw server
 * strings for display. The phone string is split into one number per line, and each number's
 * brackets are spaced. A web address gets a scheme added when it has none. The budget is split
 * into an amount and a currency and reformatted, falling back to the raw text on any parse
 * failure.
 */
package io.torbenia.pandoratest.model.profile;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.util.StringUtils;

import java.io.Serializable;

public class Organization implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("code")
    private String mCode;

    @SerializedName("name")
    private String mName;

    @SerializedName("budget")
    private String mBudget;

    @SerializedName("address")
    private String mAddress;

    @SerializedName("hotlinePhone")
    private String mHotlinePhone;

    @SerializedName("territory")
    private String mTerritory;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("webSite")
    private String mWebSite;

    @SerializedName("clientsCount")
    private Integer mClientsCount;

    @SerializedName("doctorsCount")
    private Integer mDoctorsCount;

    public String getName() {
        return mName;
    }

    public String getHotlinePhone() {
        return mHotlinePhone;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getPhoneMultiline() {
        String result = "";
        if (!TextUtils.isEmpty(mPhone)) {
            // Each space-separated token is treated as one number. The four replaces then leave
            // exactly one space after ")" and one before "("; e.g. "(495)1234567" becomes " (495)
            // 1234567".
            String[] phones = mPhone.split(" ");
            for (int i = 0; i < phones.length; i++) {
                phones[i] = phones[i].replace(") ", ")");
                phones[i] = phones[i].replace(")", ") ");
                phones[i] = phones[i].replace(" (", "(");
                phones[i] = phones[i].replace("(", " (");
                // A token that opens with a bracketed code gets a leading 8, so the example above
                // ends as "8 (495) 1234567".
                if (phones[i].startsWith(" (")) phones[i] = "8" + phones[i];
            }
            // The normalized tokens are joined by newlines; an empty phone field yields an empty
            // string.
            result = TextUtils.join("\n", phones);
        }
        return result;
    }

    public String getWebSite() {
        if (!TextUtils.isEmpty(mWebSite)) {
            String url = mWebSite.trim().toLowerCase();
            return url.startsWith("http") ? mWebSite : "https://" + mWebSite;
        }
        return mWebSite;
    }

    public Integer getClientsCount() {
        return  mClientsCount;
    }

    public String getBudget() {
        String result = "";
        try {
            if (!TextUtils.isEmpty(mBudget)) {
                StringBuilder val = new StringBuilder();
                StringBuilder curr = new StringBuilder();
                for (int i = 0; i < mBudget.length(); i++) {
                    final char c = mBudget.charAt(i);
                    // Digits, commas and dots build the amount, and every other non-space
                    // character builds the currency; e.g. "1500.50 руб" gives amount "1500.50" and
                    // currency "руб".
                    if (Character.isDigit(c) || c == ',' || c == '.') {
                        val.append(c);
                    } else if (c != ' ') {
                        curr.append(c);
                    }
                }
                // With no currency characters in the input, the ruble sign is used.
                if (curr.length() == 0) {
                    curr.append("₽");
                }
                // Double.parseDouble takes only a dot as decimal separator. An amount such as
                // "1500,00", or an empty one, throws, and the catch returns the raw budget text
                // instead.
                result = StringUtils.formatMoney(Double.parseDouble(val.toString()))
                        + " " + curr.toString();
            }
        } catch (Exception e) {
            if (!TextUtils.isEmpty(mBudget)) {
                result = mBudget;
            }
        }
        return result;
    }

}
