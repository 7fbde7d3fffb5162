/*
 * Holds a drug form read by Gson from JSON as a code and a name, and turns the code into a
 * drawable resource for its icon. The name is shown with its first letter upper-cased. The code
 * goes through the static getIcon switch to an Icon constant whose drawableRes is the resource id.
 * The static getIconRes and getCode helpers accept a null form and return the PILL icon or an
 * empty string, so callers with an optional form need no null check of their own.
 */
package io.torbenia.pandoratest.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.torbenia.pandoratest.R;

import java.io.Serializable;

public class DrugForm implements Serializable {

    /**
     * Form code such as "DF001". It is the only input to the icon lookup, and a null or missing
     * code leaves the lookup on PILL.
     */
    @SerializedName("code")
    private String mCode;

    /**
     * Raw name from JSON; getFormName changes only its first character.
     */
    @SerializedName("name")
    private String mName;

    /**
     * Upper-cases the first character with the default locale and keeps the rest unchanged, so
     * "tablets" becomes "Tablets". A null or empty name gives "" instead of reaching substring,
     * which would throw on an empty string.
     */
    public String getFormName() {
        return TextUtils.isEmpty(mName) ? "" : mName.substring(0, 1).toUpperCase() + mName.substring(1);
    }

    /**
     * Passes this form's own code through getIcon, so a null code still yields the PILL drawable.
     */
    public int getIconRes() {
        return getIcon(mCode).drawableRes;
    }

    /**
     * May return null when the JSON had no code; the static getCode helper guards only a null
     * form, not a null code.
     */
    public String getCode() {
        return mCode;
    }

    // Maps a drug form code to its icon; empty or unknown codes fall back to PILL.
    public static Icon getIcon(String code) {
        // TextUtils.isEmpty covers both null and "", so the switch below never sees null, which
        // would throw NullPointerException.
        if (TextUtils.isEmpty(code)) {
            return Icon.PILL;
        }

        // String switch matching is exact and case-sensitive, so "df001" or " DF001" goes to the
        // default. Many codes share one icon; for example DF004, DF005 and DF013 through DF016 all
        // give MEDICINE.
        switch (code) {
            case "DF001": return Icon.SPRAY;
            case "DF002": return Icon.OINTMENT;
            case "DF003": return Icon.SYSTEM;
            case "DF004": return Icon.MEDICINE;
            case "DF005": return Icon.MEDICINE;
            case "DF006": return Icon.SPRAY;
            case "DF007": return Icon.SPRAY;
            case "DF008": return Icon.OINTMENT;
            case "DF009": return Icon.CANDY;
            case "DF010": return Icon.SPONGE;
            case "DF011": return Icon.CANDY;
            case "DF012": return Icon.GUM;
            case "DF013": return Icon.MEDICINE;
            case "DF014": return Icon.MEDICINE;
            case "DF015": return Icon.MEDICINE;
            case "DF016": return Icon.MEDICINE;
            case "DF017": return Icon.OINTMENT;
            case "DF018": return Icon.IMPLANT;
            case "DF019": return Icon.IMPLANT;
            case "DF020": return Icon.DROPS;
            case "DF021": return Icon.DROPS;
            // DF022, DF050 and DF133 name PILL explicitly, the same result the default branch
            // gives.
            case "DF022": return Icon.PILL;
            case "DF023": return Icon.PEN;
            case "DF024": return Icon.IMPLANT;
            case "DF025": return Icon.CANDY;
            case "DF026": return Icon.MEDICINE;
            case "DF027": return Icon.INJECTION;
            case "DF028": return Icon.MEDICINE;
            case "DF029": return Icon.OINTMENT;
            case "DF030": return Icon.CUBES;
            case "DF031": return Icon.CELL_CULTURE;
            case "DF032": return Icon.OINTMENT;
            case "DF033": return Icon.CANDY;
            case "DF034": return Icon.OINTMENT;
            case "DF035": return Icon.INJECTION;
            case "DF036": return Icon.INJECTION;
            case "DF037": return Icon.MEDICINE;
            case "DF038": return Icon.OINTMENT;
            case "DF039": return Icon.OINTMENT;
            case "DF040": return Icon.OINTMENT;
            case "DF041": return Icon.MICROSPHERES;
            case "DF042": return Icon.MEDICINE;
            case "DF043": return Icon.INJECTION;
            case "DF044": return Icon.MEDICINE;
            case "DF045": return Icon.OINTMENT;
            case "DF046": return Icon.OINTMENT;
            case "DF047": return Icon.GUM;
            case "DF048": return Icon.CANDY;
            case "DF049": return Icon.FOAM;
            case "DF050": return Icon.PILL;
            case "DF051": return Icon.LEECH;
            case "DF052": return Icon.PLATE;
            case "DF053": return Icon.PATCH;
            case "DF054": return Icon.PLATE;
            case "DF055": return Icon.PLATE;
            case "DF056": return Icon.POWDER;
            case "DF057": return Icon.INJECTION;
            case "DF058": return Icon.POWDER;
            case "DF059": return Icon.POWDER;
            case "DF060": return Icon.INJECTION;
            case "DF061": return Icon.MEDICINE;
            case "DF062": return Icon.INJECTION;
            case "DF063": return Icon.INJECTION;
            case "DF064": return Icon.INJECTION;
            case "DF065": return Icon.INJECTION;
            case "DF066": return Icon.INJECTION;
            case "DF067": return Icon.MEDICINE;
            case "DF068": return Icon.MEDICINE;
            case "DF069": return Icon.MEDICINE;
            case "DF070": return Icon.MEDICINE;
            case "DF071": return Icon.MEDICINE;
            case "DF072": return Icon.MEDICINE;
            case "DF073": return Icon.HARVEST;
            case "DF074": return Icon.SUPPOSITORY;
            case "DF075": return Icon.MEDICINE;
            case "DF076": return Icon.MEDICINE;
            case "DF077": return Icon.MEDICINE;
            case "DF078": return Icon.MEDICINE;
            case "DF079": return Icon.MEDICINE;
            case "DF080": return Icon.MEDICINE;
            case "DF081": return Icon.SPRAY;
            case "DF082": return Icon.SPRAY;
            case "DF083": return Icon.MEDICINE;
            case "DF084": return Icon.MEDICINE;
            case "DF085": return Icon.MEDICINE;
            case "DF086": return Icon.MEDICINE;
            case "DF087": return Icon.MEDICINE;
            case "DF088": return Icon.MEDICINE;
            case "DF089": return Icon.MEDICINE;
            // DF090 and DF092 have no case here, so they reach the default branch and get PILL.
            case "DF091": return Icon.MEDICINE;
            case "DF093": return Icon.MEDICINE;
            case "DF094": return Icon.MEDICINE;
            case "DF095": return Icon.INJECTION;
            case "DF096": return Icon.POWDER;
            case "DF097": return Icon.TABLET;
            case "DF098": return Icon.TABLET;
            case "DF099": return Icon.TABLET;
            case "DF100": return Icon.TABLET;
            case "DF101": return Icon.SYSTEM;
            case "DF102": return Icon.SHAMPOO;
            case "DF103": return Icon.MEDICINE;
            case "DF104": return Icon.MEDICINE;
            case "DF105": return Icon.MEDICINE;
            case "DF106": return Icon.MEDICINE;
            case "DF107": return Icon.MEDICINE;
            case "DF108": return Icon.MEDICINE;
            case "DF109": return Icon.INJECTION;
            case "DF110": return Icon.MEDICINE;
            case "DF111": return Icon.MEDICINE;
            case "DF112": return Icon.MEDICINE;
            case "DF113": return Icon.POWDER;
            case "DF114": return Icon.POWDER;
            case "DF115": return Icon.MEDICINE;
            case "DF116": return Icon.MEDICINE;
            case "DF117": return Icon.INJECTION;
            case "DF118": return Icon.INJECTION;
            case "DF119": return Icon.MEDICINE;
            case "DF120": return Icon.MEDICINE;
            case "DF121": return Icon.INJECTION;
            case "DF122": return Icon.SPRAY;
            case "DF123": return Icon.MEDICINE;
            case "DF124": return Icon.OINTMENT;
            case "DF125": return Icon.OINTMENT;
            case "DF126": return Icon.SUPPOSITORY;
            case "DF127": return Icon.SUPPOSITORY;
            case "DF128": return Icon.TABLET;
            case "DF129": return Icon.DROPS;
            case "DF130": return Icon.INJECTION;
            case "DF131": return Icon.INJECTION;
            case "DF132": return Icon.MEDICINE;
            case "DF133": return Icon.PILL;
            case "DF134": return Icon.MEDICINE;
            case "DF135": return Icon.DROPS;
            case "DF136": return Icon.MEDICINE;
            case "DF137": return Icon.MEDICINE;
            case "DF138": return Icon.MEDICINE;
            case "DF139": return Icon.MEDICINE;
            case "DF140": return Icon.INJECTION;
            case "DF141": return Icon.INJECTION;
            case "DF142": return Icon.DROPS;
            case "DF143": return Icon.DROPS;
            case "DF144": return Icon.DROPS;
            // Any other string, such as "DF145", gets PILL, so this method never returns null.
            default: return Icon.PILL;
        }
    }

    /**
     * Each constant wraps one drawable resource id from R. Intake.getIconType hands out the
     * constant itself for callers that need the kind rather than the id.
     */
    public enum Icon {
        PILL(R.drawable.ic_pillicon),
        TABLET(R.drawable.ic_tableticon),
        POWDER(R.drawable.ic_powdericon),
        INJECTION(R.drawable.ic_injectionicon),
        PATCH(R.drawable.ic_patchicon),
        IMPLANT(R.drawable.ic_implanticon),
        CELL_CULTURE(R.drawable.ic_cellcultureicon),
        SYSTEM(R.drawable.ic_systemicon),
        SUPPOSITORY(R.drawable.ic_suppositoryicon),
        GUM(R.drawable.ic_gumicon),
        LEECH(R.drawable.ic_leechicon),
        PLATE(R.drawable.ic_plateicon),
        FOAM(R.drawable.ic_foamicon),
        MICROSPHERES(R.drawable.ic_microspheresicon),
        CUBES(R.drawable.ic_cubesicon),
        SHAMPOO(R.drawable.ic_shampooicon),
        HARVEST(R.drawable.ic_harvesticon),
        DROPS(R.drawable.ic_dropsicon),
        CANDY(R.drawable.ic_candyicon),
        SPONGE(R.drawable.ic_spongeicon),
        MEDICINE(R.drawable.ic_medicineicon),
        SPRAY(R.drawable.ic_sprayicon),
        OINTMENT(R.drawable.ic_oinmenticon),
        PEN(R.drawable.ic_penicon);

        /**
         * Package-private and final; code in this package reads it directly, as the static
         * getIconRes does for PILL.
         */
        final int drawableRes;

        /**
         * Runs once per constant when the enum loads, so each id stays fixed afterwards.
         */
        Icon(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }

    /**
     * Null-safe entry. A missing form gives the same PILL drawable as an empty or unknown code, so
     * these cases cannot be told apart by icon.
     */
    public static int getIconRes(DrugForm drugForm) {
        if (drugForm == null) {
            return DrugForm.Icon.PILL.drawableRes;
        }
        return drugForm.getIconRes();
    }

    /**
     * Returns "" only for a null form. A non-null form with no code still returns null, read
     * straight from the field.
     */
    public static String getCode(DrugForm drugForm) {
        if (drugForm == null) {
            return "";
        }
        return drugForm.mCode;
    }
}
