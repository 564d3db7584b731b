/*
 * Holds two shared, untracked composable lambdas with fixed keys, wrapping the surface content and
 * the full-size surface content for reuse.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda headerContent = ComposableLambdaKt.composableLambdaInstance(
            -1808390462, false, SurfaceContentLambdaKt.getSurfaceContent());

    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(
            739297213, false, FullSizeSurfaceLambdaKt.getFullSizeSurface());
}
