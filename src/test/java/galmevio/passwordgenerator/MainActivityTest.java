/*
 * Robolectric tests that drive MainActivity through its real views: they type into the length
 * field, tick the class checkboxes, click buttons or release the seek bar, then read back the
 * generated password, the clipboard, toasts, the strength label and the started intents. Each test
 * gets a freshly created activity from setUp, and the helpers cocher and generer are the usual way
 * to put the screen into a known state before asserting.
 */
package galmevio.passwordgenerator;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced before every test, and rebuilt once more inside longueurManquanteEtConseilUnique to
     * simulate a second launch in the same process.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        //l'activité démarre comme Android la lance, le toast de prévention n'a pas encore été vu
        MainActivity.securityToastShown = false;
        // setup() runs the activity through create, start and resume, so the views and listeners
        // exist before any test touches them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private EditText edit(int id) {
        return activity.findViewById(id);
    }

    //coche exactement les classes données, dans l'ordre chiffres, minuscules, majuscules, spéciaux
    private void cocher(boolean chiffres, boolean min, boolean maj, boolean spec) {
        ((CheckBox) activity.findViewById(R.id.check_Chiffres)).setChecked(chiffres);
        ((CheckBox) activity.findViewById(R.id.check_Minuscules)).setChecked(min);
        ((CheckBox) activity.findViewById(R.id.check_Majuscules)).setChecked(maj);
        ((CheckBox) activity.findViewById(R.id.check_Speciaux)).setChecked(spec);
    }

    /**
     * Returns whatever the password field holds after the click, so an empty string means nothing
     * was generated for that length.
     */
    private String generer(String longueur) {
        edit(R.id.editLongueur).setText(longueur);
        activity.findViewById(R.id.button_generer).performClick();
        return edit(R.id.editMdp).getText().toString();
    }

    //job 1 et 2 : l'app s'ouvre, puis le bouton générer remplit le champ mot de passe
    @Test
    public void ouvrirEtGenerer() {
        TextView titre = activity.findViewById(R.id.textView);
        assertNotNull(titre);
        // The title view is expected to be the action bar's custom view, not just a view in the
        // content layout.
        assertSame(titre, activity.getSupportActionBar().getCustomView());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        assertEquals(12, generer("12").length());
    }

    //job 2 : seules les classes cochées sont tirées, et sans case cochée tout le jeu complet
    @Test
    public void jeuxDeCaracteres() {
        cocher(true, false, false, true);
        // With only digits and specials ticked, all 99 characters must come from those two sets,
        // so any letter fails the match.
        assertTrue(generer("99").matches("[0-9~!@#%$^&*()\\-_=+\\[\\]{}>/?]{99}"));
        cocher(false, false, false, false);
        String mdp = generer("99");
        // With nothing ticked, each of the four classes must show up at least once in the 99
        // characters.
        for (String classe : new String[]{"[A-Z]", "[a-z]", "[0-9]", "[^A-Za-z0-9]"}) {
            assertTrue(classe, mdp.matches(".*" + classe + ".*"));
        }
    }

    //job 2 : longueur vide ou 0, rien n'est généré ; le conseil ne s'affiche qu'une fois par processus
    @Test
    public void longueurManquanteEtConseilUnique() {
        // Both an empty field and "0" must leave the password empty and raise the missing-length
        // toast.
        for (String longueur : new String[]{"", "0"}) {
            assertEquals("", generer(longueur));
            assertEquals(activity.getString(R.string.toast_missing_length), ShadowToast.getTextOfLatestToast());
        }
        // A refused generation must not count as the first generation, so the prevention advice is
        // still unshown here.
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.msg_prevention)));
        // The toast count is taken after the refusals, so the difference below only covers the
        // three successful generations.
        int avant = ShadowToast.shownToastCount();
        generer("8");
        generer("8");
        // A new activity is built without clearing the static flag, so it shares the process
        // state; three generations over two instances must still add exactly one toast.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        generer("8");
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.msg_prevention)));
        assertEquals(avant + 1, ShadowToast.shownToastCount());
    }

    //job 3 : copier met le mot de passe dans le presse-papier
    @Test
    public void copier() {
        String mdp = generer("10");
        activity.findViewById(R.id.button_copy).performClick();
        ClipboardManager presse = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the first item of the primary clip.
        assertEquals(mdp, presse.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.toast_copy), ShadowToast.getTextOfLatestToast());
    }

    //job 4 : + et - changent la longueur de un, bornée à 1..99, un champ vide devient 1
    @Test
    public void plusEtMoins() {
        // Each row holds the starting field text, the button to press and the expected text; the
        // rows cover both bounds and the empty field.
        String[][] cas = {
                {"5", "plus", "6"}, {"5", "moins", "4"}, {"99", "plus", "99"}, {"1", "moins", "1"},
                {"", "plus", "1"}, {"", "moins", "1"}};
        for (String[] c : cas) {
            edit(R.id.editLongueur).setText(c[0]);
            activity.findViewById(c[1].equals("plus") ? R.id.button_plus : R.id.button_moins).performClick();
            assertEquals(c[0] + " " + c[1], c[2], edit(R.id.editLongueur).getText().toString());
        }
    }

    //job 5 : relâcher la barre près d'un préréglage applique ce préréglage, bornes comprises
    @Test
    public void prereglages() {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        CheckBox chiffres = activity.findViewById(R.id.check_Chiffres);
        CheckBox min = activity.findViewById(R.id.check_Minuscules);
        CheckBox maj = activity.findViewById(R.id.check_Majuscules);
        CheckBox spec = activity.findViewById(R.id.check_Speciaux);
        //relâché à, position, longueur, cases cochées, niveau
        Object[][] cas = {
                {14, 0, "6", "-m--", R.string.tfaible}, {15, 25, "8", "cm--", R.string.faible},
                {37, 25, "8", "cm--", R.string.faible}, {38, 50, "10", "cmM-", R.string.moyen},
                {63, 75, "13", "cmMs", R.string.eleve}, {86, 100, "16", "cmMs", R.string.televe}};
        for (Object[] c : cas) {
            // setProgress alone fires no touch callbacks, so the stop-tracking listener is called
            // by hand to simulate the user letting go.
            seekBar.setProgress((Integer) c[0]);
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            // Encodes the four boxes as a string such as "cmM-" so a whole preset compares in one
            // assertion.
            String cases = (chiffres.isChecked() ? "c" : "-") + (min.isChecked() ? "m" : "-")
                    + (maj.isChecked() ? "M" : "-") + (spec.isChecked() ? "s" : "-");
            // The rows fix the cut points: 14 falls back to 0 while 15 goes to 25, and 37 stays at
            // 25 while 38 goes to 50.
            assertEquals("relâché à " + c[0], c[1], seekBar.getProgress());
            assertEquals(c[2], edit(R.id.editLongueur).getText().toString());
            assertEquals(c[3], cases);
            assertEquals(activity.getString((Integer) c[4]), ((TextView) activity.findViewById(R.id.secu_text)).getText().toString());
        }
    }

    //job 6 : chaque tranche de longueur, avec moins de trois classes ou avec trois classes ou aucune
    @Test
    public void evaluation() {
        TextView secuText = activity.findViewById(R.id.secu_text);
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        //une longueur vide n'est pas évaluée
        cocher(true, true, true, true);
        // The length field starts empty, so ticking every box still leaves the strength label
        // blank.
        assertEquals("", secuText.getText().toString());
        // Expected label colours, compared as packed ARGB ints with getCurrentTextColor.
        int rouge = Color.rgb(244, 67, 54), orange = Color.rgb(239, 108, 0), jaune = Color.rgb(255, 193, 7);
        int vertClair = Color.rgb(139, 195, 74), vertFonce = Color.rgb(76, 175, 80);
        //longueur, chiffres, minuscules, majuscules, spéciaux, niveau, couleur, position
        Object[][] cas = {
                {"6", true, true, true, true, R.string.tfaible, rouge, 0},
                {"7", true, true, false, false, R.string.tfaible, rouge, 0},
                {"7", true, true, true, false, R.string.faible, orange, 25},
                {"9", false, true, false, true, R.string.faible, orange, 25},
                {"9", false, false, false, false, R.string.moyen, jaune, 50},
                {"11", true, false, false, false, R.string.moyen, jaune, 50},
                {"14", false, false, true, true, R.string.moyen, jaune, 50},
                {"14", true, true, false, true, R.string.eleve, vertClair, 75},
                {"18", false, true, true, false, R.string.eleve, vertClair, 75},
                {"18", true, false, true, true, R.string.televe, vertFonce, 100},
                {"25", false, true, false, false, R.string.televe, vertFonce, 100}};
        // Each row sets a length and a set of classes. For example, "7" with two classes gives
        // tfaible but with three gives faible, and "9" with nothing ticked gives moyen, the same
        // as three or more classes.
        for (Object[] c : cas) {
            edit(R.id.editLongueur).setText(c[0].toString());
            // Every box change triggers a new evaluation, so only the state after the fourth box
            // is checked.
            cocher((Boolean) c[1], (Boolean) c[2], (Boolean) c[3], (Boolean) c[4]);
            String nom = c[0] + " " + c[1] + c[2] + c[3] + c[4];
            assertEquals(nom, activity.getString((Integer) c[5]), secuText.getText().toString());
            assertEquals(nom, c[6], secuText.getCurrentTextColor());
            // The evaluation also moves the seek bar to the matching level, 0 to 100 in steps of
            // 25.
            assertEquals(nom, c[7], seekBar.getProgress());
        }
        //un changement de longueur seul réévalue aussi
        edit(R.id.editLongueur).setText("3");
        assertEquals(activity.getString(R.string.tfaible), secuText.getText().toString());
        // A length of 3 sends the slider back to 0 as well as changing the label.
        assertEquals(0, seekBar.getProgress());
    }

    //job 7 : les liens auteurs sont soulignés et ouvrent leur adresse
    @Test
    public void liensAuteurs() {
        // The link views and the expected addresses are matched by index.
        int[] ids = {R.id.text_thomas, R.id.text_julien};
        String[] adresses = {"http://author-one.example/", "http://author-two.example/"};
        for (int i = 0; i < ids.length; i++) {
            TextView lien = activity.findViewById(ids[i]);
            // Tests the underline bit in the paint flags rather than the text, so other flags do
            // not matter.
            assertTrue((lien.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
            lien.performClick();
            // The shadow records the intent passed to startActivity, so the click is checked
            // without opening a browser.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(adresses[i], intent.getDataString());
        }
    }
}
