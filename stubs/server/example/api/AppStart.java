package example.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevo.ggl.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * README's start command (not part of the test run): Robolectric is the app's host here. It
 * starts the server stand-in, launches the launcher activity as Android would, and prints what
 * the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        GameServer server = new GameServer();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameServer.settle();
        StringBuilder screen = new StringBuilder("== Home screen ==\n");
        print((ViewGroup) home.getWindow().getDecorView(), screen);
        System.out.println(screen);
        server.stop();
    }

    private static void print(ViewGroup group, StringBuilder screen) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.isShown() && ((TextView) child).length() > 0) {
                screen.append(((TextView) child).getText()).append('\n');
            } else if (child instanceof ViewGroup) {
                print((ViewGroup) child, screen);
            }
        }
    }
}
