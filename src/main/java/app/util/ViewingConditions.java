/*
 * Holds one precomputed set of color-appearance viewing parameters, built once in the static
 * initializer from ColorMath's white point, RGB matrix and background luminance. The initializer
 * turns the white point into per-channel responses, derives a degree of adaptation, discount
 * factors, luminance adaptation and induction terms, and packs them into DEFAULT.
 */
package app.util;

import color.ColorMath;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float backgroundRatio;
    public final float achromaticWhite;
    public final float backgroundInduction;
    public final float chromaticInduction;
    public final float surround;
    public final float chromaFactor;
    public final float[] discountFactors;
    public final float luminanceAdaptation;
    public final float luminanceRoot;
    public final float exponentBase;

    static {
        float[] whitePoint = ColorMath.whitePoint;
        // Adapting luminance is ColorMath's background luminance times 63.66197723675813 / 100.
        float adaptingLuminance = (float) (ColorMath.backgroundLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = ColorMath.rgbMatrix;
        // Multiplies the white point by each matrix row to get the red, green and blue white
        // responses.
        float whiteX = whitePoint[0];
        float[] row0 = matrix[0];
        float red0 = row0[0] * whiteX;
        float whiteY = whitePoint[1];
        float red1 = row0[1] * whiteY + red0;
        float whiteZ = whitePoint[2];
        float redWhite = row0[2] * whiteZ + red1;
        float[] row1 = matrix[1];
        float green0 = row1[0] * whiteX;
        float green1 = row1[1] * whiteY + green0;
        float greenWhite = row1[2] * whiteZ + green1;
        float[] row2 = matrix[2];
        float blue0 = whiteX * row2[0];
        float blue1 = whiteY * row2[1] + blue0;
        float blueWhite = whiteZ * row2[2] + blue1;
        // The test compares two constants, so surroundFactor is always 0.69F.
        float surroundFactor = 1.0F >= 0.9 ? 0.69F : 0.655F;
        // With adaptingLuminance 0, exp(-42/92) is about 0.634, times 0.2778 gives 0.176, so
        // degree is about 0.824; it is then clamped to 0..1.
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100 / channelWhite with 1 by degree: degree 1 gives full discounting,
        // degree 0 leaves every factor at 1.
        float[] factors = {100.0F / redWhite * degree + 1.0F - degree, 100.0F / greenWhite * degree + 1.0F - degree, 100.0F / blueWhite * degree + 1.0F - degree};
        // k is 1 / (5L + 1); at L = 0, k4 is 1 and adaptation is 0, while for large L, k4
        // approaches 0 and adaptation approaches 0.1 * cbrt(5L).
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        float adaptation = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // For a ratio of 0.25, base is 0.5 + 1.48 = 1.98 and induction is 0.725 / 0.758, about
        // 0.957.
        float ratio = ColorMath.backgroundLuminance() / whitePoint[1];
        double ratioValue = ratio;
        float base = (float) Math.sqrt(ratioValue) + 1.48F;
        float induction = 0.725F / (float) Math.pow(ratioValue, 0.2);
        float[] adapted = new float[3];
        // Each channel's adapted white response is compressed with exponent 0.42 before the
        // achromatic sum.
        adapted[0] = (float) Math.pow(factors[0] * adaptation * redWhite / 100.0, 0.42);
        adapted[1] = (float) Math.pow(factors[1] * adaptation * greenWhite / 100.0, 0.42);
        float adaptedBlue = (float) Math.pow(factors[2] * adaptation * blueWhite / 100.0, 0.42);
        adapted[2] = adaptedBlue;
        float adaptedRed = adapted[0];
        float adaptedGreen = adapted[1];
        // Each response x maps to 400x / (x + 27.13), and achromaticWhite is (2R + G + 0.05B)
        // times induction. The same induction is used for both background and chromatic induction,
        // chromaFactor is 1, and luminanceRoot is adaptation to the 0.25 power.
        DEFAULT = new ViewingConditions(ratio,
                (400.0F * adaptedBlue / (adaptedBlue + 27.13F) * 0.05F
                + (adaptedRed * 400.0F / (adaptedRed + 27.13F) * 2.0F + adaptedGreen * 400.0F / (adaptedGreen + 27.13F))) * induction, induction, induction, surroundFactor, 1.0F,
                factors, adaptation, (float) Math.pow(adaptation, 0.25), base);
    }

    /**
     * Stores discountFactors as the given array, so the caller and this instance share it.
     */
    public ViewingConditions(float backgroundRatio, float achromaticWhite, float backgroundInduction, float chromaticInduction, float surround, float chromaFactor, float[] discountFactors, float luminanceAdaptation, float luminanceRoot, float exponentBase) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticWhite = achromaticWhite;
        this.backgroundInduction = backgroundInduction;
        this.chromaticInduction = chromaticInduction;
        this.surround = surround;
        this.chromaFactor = chromaFactor;
        this.discountFactors = discountFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceRoot = luminanceRoot;
        this.exponentBase = exponentBase;
    }
}
