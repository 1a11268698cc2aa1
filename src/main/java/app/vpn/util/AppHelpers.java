/*
 * Holds small static helpers plus two callbacks: one logs cache read failures through App.Logger,
 * the other turns off the review prompt by writing false under KEY_REVIEWS_SHOULD_SHOW in the
 * "DATA" preferences, which ReviewPrompt.showReviewPrompt checks. The static members share no
 * state. They join strings and ints, add ints, fill a map, fold hash codes and map small integer
 * codes to names or values. One numbering links finalStateName, applyFinalState, visibilityToState
 * and computeViewState: 1 removed, 2 visible, 3 gone, 4 invisible. Several mappers end in throw
 * null, which raises NullPointerException for codes outside their range.
 */
package app.vpn.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import online.raltalix.vpn.android.client.App;

import io.reactivex.functions.Consumer;

/**
 * Bundles two unrelated callbacks: a cache-error consumer and the review-completion listener.
 */
public final class AppHelpers implements OnCompleteListener, Consumer {
    /**
     * Expects a Throwable, and any other argument fails the cast with ClassCastException. A null
     * message is logged as the text "null" through String.valueOf.
     */
    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        App.Logger.log("Cache read error: ".concat(String.valueOf(th.getMessage())));
    }

    public static String concatTwo(String s1, String s2) {
        return s1 + s2;
    }

    public static String concatThree(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /**
     * Runs when the launched review flow completes and does not check the task's outcome. After
     * this write, showReviewPrompt returns false on every later call. If App.context is null,
     * nothing is stored.
     */
    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        Context application = App.context;
        SharedPreferences reviewPrefs = application != null ? application.getSharedPreferences("DATA", Context.MODE_PRIVATE) : null;
        SharedPreferences.Editor reviewEditor = reviewPrefs != null ? reviewPrefs.edit() : null;
        if (reviewEditor != null) {
            SharedPreferences.Editor putBoolean = reviewEditor.putBoolean("KEY_REVIEWS_SHOULD_SHOW", false);
            if (putBoolean != null) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later showReviewPrompt in the same process already sees false.
                putBoolean.apply();
            }
        }
    }

    /**
     * The sum wraps on int overflow: four times Integer.MAX_VALUE gives -4.
     */
    public static int sumFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static String concatFive(String s1, String s2, String s3, String s4, String s5) {
        return s1 + s2 + s3 + s4 + s5;
    }

    public static StringBuilder newBuilderThree(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static StringBuilder newBuilderFive(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * Returns normally only for null; any non-null object raises ClassCastException.
     */
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder newBuilderWithInt(String s1, int value, String s3) {
        return new StringBuilder().append(s1).append(value).append(s3);
    }

    /**
     * Each int is boxed to Integer. value1 pairs with key1 even though it comes before the map. A
     * repeated key keeps the later value, so if key1 equals key4 the map holds value4.
     */
    public static void putFourEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * Example: ("v", 1, ".", 2) returns "v1.2". Unlike the + based concat helpers, which write a
     * null argument as "null", the helpers that start from new StringBuilder(String) throw
     * NullPointerException on a null first string.
     */
    public static String concatMixedPair(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static String appendInt(String str, int value) {
        return new StringBuilder(str).append(value).toString();
    }

    public static String appendString(String s, String s2) {
        return new StringBuilder(s).append(s2).toString();
    }

    public static String appendTwo(String s, String s2, String s3) {
        return new StringBuilder(s).append(s2).append(s3).toString();
    }

    /**
     * Any code other than 1 to 3 returns the four-letter string "null", not a null reference.
     */
    public static String addStateName(int state) {
        if (state == 1) return "NONE";
        if (state == 2) return "ADDING";
        if (state == 3) return "REMOVING";
        return "null";
    }

    public static String finalStateName(int state) {
        if (state == 1) return "REMOVED";
        if (state == 2) return "VISIBLE";
        if (state == 3) return "GONE";
        if (state == 4) return "INVISIBLE";
        return "null";
    }

    /**
     * Maps 1 to 4 to L, M, Q, H in order.
     */
    public static String errorCorrectionLevel(int level) {
        if (level == 1) return "L";
        if (level == 2) return "M";
        if (level == 3) return "Q";
        if (level == 4) return "H";
        throw null;
    }

    /**
     * Returns codes 1 to 4 unchanged and throws for any other code, so it works as a range check.
     */
    public static int requireValidCode(int code) {
        if (code == 1) {
            return 1;
        }
        if (code == 2) {
            return 2;
        }
        if (code == 3) {
            return 3;
        }
        if (code == 4) {
            return 4;
        }
        throw null;
    }

    /**
     * Gives true only for 4 and 5 and false for 1 to 3. Every other code, 6 and above included,
     * throws NullPointerException.
     */
    public static boolean isLevelFourOrAbove(int code) {
        if (code == 1) {
            return false;
        }
        if (code == 2) {
            return false;
        }
        if (code == 3) {
            return false;
        }
        if (code == 4) {
            return true;
        }
        if (code == 5) {
            return true;
        }
        throw null;
    }

    /**
     * Returns the code minus one as a long, so 3 gives 2; codes outside 1 to 5 throw.
     */
    public static long convert(int code) {
        if (code == 1) {
            return 0;
        }
        if (code == 2) {
            return 1;
        }
        if (code == 3) {
            return 2;
        }
        if (code == 4) {
            return 3;
        }
        if (code == 5) {
            return 4;
        }
        throw null;
    }

    /**
     * State 1 detaches the view from its parent; states 2, 3 and 4 set VISIBLE, GONE and
     * INVISIBLE. State 0 throws, and codes above 4 do nothing. Verbose logs under the
     * FragmentManager tag are written only when that level is enabled.
     */
    public static void applyFinalState(int state, View view) {
        if (state == 0) {
            throw null;
        }
        int index = state - 1;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                        }
                        view.setVisibility(View.INVISIBLE);
                        return;
                    }
                    return;
                }
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                return;
            }
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        // A view with no parent is left in place.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager",
                        "SpecialEffectsController: Removing view " + view + " from container " + viewGroup);
            }
            viewGroup.removeView(view);
        }
    }

    /**
     * Turns View.VISIBLE (0), INVISIBLE (4) and GONE (8) into codes 2, 4 and 3. Any other value
     * throws, naming the value.
     */
    public static int visibilityToState(int visibility) {
        if (visibility == 0) {
            return 2;
        }
        if (visibility == 4) {
            return 4;
        }
        if (visibility == 8) {
            return 3;
        }
        throw new IllegalArgumentException(concatInt("Unknown visibility ", visibility));
    }

    public static int computeViewState(View view) {
        // A fully transparent visible view counts as invisible.
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    // One step of a data class hashCode: (acc + hash of value) * factor.
    public static int combineHash(Object value, int acc, int factor) {
        // Example: acc 1, value hash 5, factor 31 gives (1 + 5) * 31 = 186. A null value adds 0.
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    // A data class toString's last step: the last value, then the closing bracket.
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        return builder.append(value).append(close).toString();
    }
    public static final int[] stateMapping;
    static {
        stateMapping = new int[]{2, 1, 4, 3};
    }
}
