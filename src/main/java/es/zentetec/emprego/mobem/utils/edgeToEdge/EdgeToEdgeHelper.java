package es.zentetec.emprego.mobem.utils.edgeToEdge;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Utilidad para default Edge-To-Edge sin cometer errores:
 *  - Renderizar hasta los bordes de la pantalla de forma segura (no ocultar botones de navegación en acceso por gestos)
 *  - Consistencia entre todas las vistas
 *  - Comportamiento Edge-To-Edge por defecto
 */
public final class EdgeToEdgeHelper {
    /**
     * Static helpers only, so the class cannot be instantiated.
     */
    private EdgeToEdgeHelper() {}

    /**
     * Inicializa las configuraciones de la <b>Actividad/Fragmento</b>.
     * Aplicar antes de la cración de la vista (por ejemplo en Activity.onCreate).
     *
     * @param window La ventana
     * @param isLightThemeColored Indica si se van a utilizar vistas en tonos muy claros o muy oscuros (true - colores oscuros / false - colores claros)
     */
    public static void initWindow(Window window, boolean isLightThemeColored) {
        // Draw behind the navigation bar and status bar; insets are applied manually
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Set transparent backgrounds for navigation bar and status bar (is not the default behaviour)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Fully transparent, so content drawn behind the bars shows through.
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }

        // Set correct icon colors for default theme (isLightThemeColored = false --> light icons --> Views using dark theme colors)
        WindowInsetsControllerCompat wic = new WindowInsetsControllerCompat(window, window.getDecorView());
        // true asks for dark icons, meant for light bar backgrounds.
        wic.setAppearanceLightStatusBars(isLightThemeColored);
        wic.setAppearanceLightNavigationBars(isLightThemeColored);

        // Support and render below cutouts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets content extend into cutouts on the short edges. applyInsets adds
            // padding for the left and right cutout insets.
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Aplicar padding (fitSystemWindows) para un Edge-To-Edge correcto en vistas con inicialización compleja.
     * En los casos menos complejos sirve con llamar a ViewCompat.requestApplyInsets sobre el diseño (XML).
     *
     * @param topStatusBar Barra de estado
     * @param overlappingToolbar Barra de acciones que no ocupa un espacio de forma automática sino que se superpone
     */
    public static void applyInsets(View topStatusBar, Toolbar overlappingToolbar, View rootView, boolean isLightThemeColored) {
        // Padding rootView matching status bar (can be light or dark color) + cutout
        if (topStatusBar != null) {
            // Only the top padding is replaced, and it takes the status bar height. Returning the
            // insets unconsumed lets the other listeners still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(topStatusBar, (v, windowInsets) -> {
                int idealTopPadding = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                v.setPadding(v.getPaddingLeft(), idealTopPadding, v.getPaddingRight(), v.getPaddingBottom());
                return windowInsets;
            });
        }

        // Align toolbar actions to the optical center --> Same padding left and right
        if (overlappingToolbar != null) {
            ViewCompat.setOnApplyWindowInsetsListener(overlappingToolbar, (v, windowInsets) -> {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                Insets navBarOverlay = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
                boolean isNavBarOverlayVisible = windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars());
                Insets cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
                // Uses the largest of the overlapping insets so that none of them covers content.
                // For example, systemBars.left 0, a hidden nav bar and cutout.left 80 give a
                // padding of 80.
                int idealStartPadding = max(systemBars.left, (isNavBarOverlayVisible) ? navBarOverlay.left : 0, cutout.left);
                int idealEndPadding = max(systemBars.right, (isNavBarOverlayVisible) ? navBarOverlay.right : 0, cutout.right);

                // Respects RTL (swaps right and left for RTL/Arabic/Farsi)
                boolean isRtlLayout = (overlappingToolbar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
                // idealStart and idealEnd hold physical left and right values, but
                // setPaddingRelative takes start and end. Under RTL the start side is the right
                // edge, so the values are swapped. Example: right inset 48 in RTL gives a start
                // padding of 48.
                int fixedLeftPadding = (isRtlLayout ? idealEndPadding : idealStartPadding);
                int fixedRightPadding = (isRtlLayout ? idealStartPadding : idealEndPadding);

                overlappingToolbar.setPaddingRelative(fixedLeftPadding, v.getPaddingTop(), fixedRightPadding, v.getPaddingBottom());
                // Push AppCompat Toolbar ActionMenuViews to end (+adjacent views?)
                overlappingToolbar.setContentInsetEndWithActions(Math.max(overlappingToolbar.getContentInsetEndWithActions(), fixedRightPadding));
                return windowInsets;
            });
        }

        // Padding rootView (left, right, optional bottom)
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets cutout = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());
            Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            Insets navBarOverlay = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            boolean isNavBarOverlayVisible = windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars());

            // Left, right and bottom padding (it can be IME + NavBarOverlay visible)
            int idealLeftPadding = max(systemBars.left, (isNavBarOverlayVisible) ? navBarOverlay.left : 0, cutout.left); // Use max, because multiple overlapping insets like IME and cutout
            int idealRightPadding = max(systemBars.right, (isNavBarOverlayVisible) ? navBarOverlay.right : 0, cutout.right);
            // The bottom padding follows the insets only when isLightThemeColored is true.
            // Otherwise the current bottom padding is kept. Example: nav bar 48 with keyboard 300
            // gives 300.
            int idealBottomPadding = (isLightThemeColored) ? max(systemBars.bottom, (isNavBarOverlayVisible) ? navBarOverlay.bottom : 0, ime.bottom) : v.getPaddingBottom();

            // Top padding is left as it is. The status bar height is handled by the topStatusBar
            // listener.
            v.setPadding(idealLeftPadding, v.getPaddingTop(), idealRightPadding, idealBottomPadding);
            return windowInsets;
        });
        // Requests insets from the top of the hierarchy so that all registered listeners get
        // current values, even if the view was already laid out.
        ViewCompat.requestApplyInsets(rootView.getRootView());
    }

    // Maximum of several values
    private static int max(int first, int second, int third, int fourth) {
        return Math.max(Math.max(first, second), Math.max(third, fourth));
    }

    /**
     * Three-value variant used by the inset calculations above.
     */
    private static int max(int first, int second, int third) {
        return Math.max(first, Math.max(second, third));
    }
}
