/*
 * Holds app-wide Android state in static fields and exposes lookups through one static helper
 * instance. setContext stores the Context and caches its Resources, which getResourceString and
 * getResourceStringWithArg then read, so these lookups return an empty string until setContext has
 * run. formatPhoneNumber does not touch that state and reformats a string by its length alone. The
 * URL getters on both the outer class and the helper return fixed literal strings without any
 * resource lookup.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Locale;

public final class AppResources {
    /**
     * Shared entry point for the helper methods; the constructor ignores its marker argument, so
     * passing null is fine.
     */
    public static final AppResourcesHelper helper = new AppResourcesHelper(null);
    /**
     * Both fields are written only by setContext; resources stays null until then.
     */
    public static Context context;
    public static Resources resources;

    /**
     * Each of these three static getters returns its literal string unchanged.
     */
    public static final String getPreventionWellnessUrl() {
        return "prevention_wellness_url";
    }

    public static final String getResearchInnovationUrl() {
        return "research_innovation_url";
    }

    public static final String getTermsUrl() {
        return "terms_url";
    }

    public static final class AppResourcesHelper {

        public AppResourcesHelper(DefaultConstructorMarker marker) {
        }

        /**
         * Splits the input by length alone and never checks that it holds digits. For example,
         * "12345678901" (11 characters) becomes "1 (234) 567-8901", "1234567890" (10) becomes
         * "(123) 456-7890", and "1234567" (7) becomes "123-4567". A null input ends in an
         * exception.
         */
        public final String formatPhoneNumber(String str) {
            if (str != null) {
                String str2;
                if (str.length() == 11) {
                    Locale locale = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
                    Object[] objArr = new Object[4];
                    // In the 11-character case the first character is kept as a separate prefix
                    // ahead of the parenthesised three-character group.
                    String substring = str.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr[0] = substring;
                    String substring2 = str.substring(1, 4);
                    Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr[1] = substring2;
                    String substring3 = str.substring(4, 7);
                    Intrinsics.checkNotNullExpressionValue(substring3, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr[2] = substring3;
                    String substring4 = str.substring(7, 11);
                    Intrinsics.checkNotNullExpressionValue(substring4, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr[3] = substring4;
                    str2 = String.format(locale, "%s (%s) %s-%s", Arrays.copyOf(objArr, objArr.length));
                    Intrinsics.checkNotNullExpressionValue(str2, "java.lang.String.format(locale, format, *args)");
                } else if (str.length() == 10) {
                    Locale locale2 = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale2, "Locale.US");
                    Object[] objArr2 = new Object[3];
                    String substring5 = str.substring(0, 3);
                    Intrinsics.checkNotNullExpressionValue(substring5, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr2[0] = substring5;
                    String substring6 = str.substring(3, 6);
                    Intrinsics.checkNotNullExpressionValue(substring6, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr2[1] = substring6;
                    String substring7 = str.substring(6, 10);
                    Intrinsics.checkNotNullExpressionValue(substring7, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr2[2] = substring7;
                    str2 =  String.format(locale2, "(%s) %s-%s", Arrays.copyOf(objArr2, objArr2.length));
                    Intrinsics.checkNotNullExpressionValue(str2, "java.lang.String.format(locale, format, *args)");
                } else if (str.length() == 7) {
                    Locale locale3 = Locale.US;
                    Intrinsics.checkNotNullExpressionValue(locale3, "Locale.US");
                    Object[] objArr3 = new Object[2];
                    String substring8 = str.substring(0, 3);
                    Intrinsics.checkNotNullExpressionValue(substring8, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr3[0] = substring8;
                    String substring9 = str.substring(3, 7);
                    Intrinsics.checkNotNullExpressionValue(substring9, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    objArr3[1] = substring9;
                    str2 =  String.format(locale3, "%s-%s", Arrays.copyOf(objArr3, objArr3.length));
                    Intrinsics.checkNotNullExpressionValue(str2, "java.lang.String.format(locale, format, *args)");
                } else {
                    // Any length other than 11, 10 or 7, including an empty string, comes back
                    // unchanged.
                    return str;
                }
                return str2;
            }
            Intrinsics.checkNotNullParameter(str, "input");
            throw null;
        }

        /**
         * Falls back to an empty string both when setContext has not yet run and when getString
         * throws, for example on an unknown id. Callers therefore cannot tell a missing resource
         * from one that is genuinely empty.
         */
        public final String getResourceString(int resId) {
            String str = null;
            try {
                Resources resources = AppResources.resources;
                str = resources != null ? resources.getString(resId) : null;
            } catch (Exception unused) {
            }
            return str != null ? str : "";
        }

        /**
         * Supplies str as the single format argument to the resource string and uses the same
         * empty-string fallback as getResourceString. A null arg, however, ends in an exception
         * instead of an empty result.
         */
        public final String getResourceStringWithArg(int resId, String str) {
            if (str != null) {
                String str2 = null;
                try {
                    Resources resources = AppResources.resources;
                    if (resources != null) {
                        str2 = resources.getString(resId, str);
                    }
                } catch (Exception unused) {
                }
                return str2 != null ? str2 : "";
            }
            Intrinsics.checkNotNullParameter(str, "arg");
            throw null;
        }

        /**
         * Must run before the string lookups. A later call replaces both the stored context and
         * the cached Resources, so lookups after that read from the new context.
         */
        public final void setContext(Context context) {
            if (context != null) {
                AppResources.context = context;
                Context context2 = AppResources.context;
                Resources resources = null;
                if (context2 != null) {
                    resources = context2.getResources();
                }
                AppResources.resources = resources;
                return;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        /**
         * Each helper getter calls its outer static counterpart, discards the result, and returns
         * the same literal itself.
         */
        public final String getPreventionWellnessUrl() {
            AppResources.getPreventionWellnessUrl();
            return "prevention_wellness_url";
        }

        public final String getResearchInnovationUrl() {
            AppResources.getResearchInnovationUrl();
            return "research_innovation_url";
        }

        public final String getTermsUrl() {
            AppResources.getTermsUrl();
            return "terms_url";
        }
    }


}
