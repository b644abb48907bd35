package galmevio.passwordgenerator;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        //l'activité démarre comme Android la lance, le toast de prévention n'a pas encore été vu
        MainActivity.securityToastShown = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private EditText edit(int id) {
        return (EditText) activity.findViewById(id);
    }

    //job 1 et 2 : l'app s'ouvre, puis le bouton générer remplit le champ mot de passe
    @Test
    public void ouvrirEtGenerer() {
        TextView titre = activity.findViewById(R.id.textView);
        assertNotNull(titre);
        assertSame(titre, activity.getSupportActionBar().getCustomView());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        edit(R.id.editLongueur).setText("12");
        activity.findViewById(R.id.button_generer).performClick();
        assertEquals(12, edit(R.id.editMdp).getText().length());
    }
}
