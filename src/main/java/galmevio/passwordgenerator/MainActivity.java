/*
 * Builds a single-screen password generator that turns a chosen length and four character-class
 * checkboxes into a random password, then rates its strength. calculTotal gives each class a
 * weight, and choixCaracteres uses the resulting sum to pick a character pool. genererMdp draws
 * from that pool with SecureRandom, and evaluerSecurite turns the length and the sum into a label,
 * a colour and a seek bar position. The seek bar, checkboxes, length field and buttons are all
 * wired in onCreate and read and write the same views. Each change in one control therefore
 * re-runs the evaluation, and a seek bar release also rewrites the other controls.
 */
package galmevio.passwordgenerator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;

public class MainActivity extends AppCompatActivity {

    /**
     * Being static, the flag outlives a recreated activity, such as after a rotation, for as long
     * as the process lives, so the prevention toast appears after the first successful generation
     * only.
     */
    static boolean securityToastShown;

    /**
     * Inflates the layout and captures the views as final locals so the anonymous listeners can
     * share them. Every listener is attached here, so nothing reacts until this method has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_refonte_v2);
        // Any exception thrown during setup is logged at the end of this block, and every listener
        // after the failing statement stays unattached.
        try {

            //portrait uniquement si R.bool.portrait_only est vrai
            if(getResources().getBoolean(R.bool.portrait_only)){
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            //on retire le clavier de l'écran
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            //customisation de la ActionBar
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setCustomView(R.layout.abs_layout);

            //customisation des textes
            TextView textView = findViewById(R.id.textView);
            // The font is loaded from the app's assets folder and applied only to the title text
            // view.
            Typeface CustomFont = Typeface.createFromAsset(getAssets(), "Pacifico.ttf");
            textView.setTypeface(CustomFont);

            //initialisation des élements du layout + style
            final EditText editLongueur = findViewById(R.id.editLongueur);
            final EditText editMdp = findViewById(R.id.editMdp);
            // The password field is not focusable, so it shows the generated result without taking
            // keyboard input; only the length field can be typed into.
            editLongueur.setFocusable(true);
            editMdp.setFocusable(false);

            final TextView secuText = findViewById(R.id.secu_text);

            Button button = findViewById(R.id.button_generer);
            final CheckBox checkSpec = findViewById(R.id.check_Speciaux);
            final CheckBox checkMin = findViewById(R.id.check_Minuscules);
            final CheckBox checkMaj = findViewById(R.id.check_Majuscules);
            final CheckBox checkChiffre = findViewById(R.id.check_Chiffres);
            final SeekBar seekBar = findViewById(R.id.seekBar);

            //comportement de la seekbar au relachement
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                }
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Snaps the released thumb to one of five presets and sets a matching length
                    // and set of classes. The ifs run in sequence, but each snapped value lands
                    // back in its own band (0, 25, 50, 75, 100), so only one branch fires. For
                    // example, a release at 40 falls in 38–62, snaps to 50 and sets length 10 with
                    // digits, lowercase and uppercase.
                    if(seekBar.getProgress()<=14){
                        seekBar.setProgress(0);
                        editLongueur.setText(String.valueOf(6));
                        checkChiffre.setChecked(false);
                        checkMin.setChecked(true);
                        checkMaj.setChecked(false);
                        checkSpec.setChecked(false);
                    }
                    // The preset at 25 (length 8, digits and lowercase, total 16.0) is not one of
                    // the three-class totals. evaluerSecurite therefore rates it orange and puts
                    // the bar back at 25, consistent with the snap.
                    if(seekBar.getProgress()>14 && seekBar.getProgress()<=37){
                        seekBar.setProgress(25);
                        editLongueur.setText(String.valueOf(8));
                        checkChiffre.setChecked(true);
                        checkMin.setChecked(true);
                        checkMaj.setChecked(false);
                        checkSpec.setChecked(false);
                    }
                    if(seekBar.getProgress()>37 && seekBar.getProgress()<=62){
                        seekBar.setProgress(50);
                        editLongueur.setText(String.valueOf(10));
                        checkChiffre.setChecked(true);
                        checkMin.setChecked(true);
                        checkMaj.setChecked(true);
                        checkSpec.setChecked(false);
                    }
                    if(seekBar.getProgress()>62 && seekBar.getProgress()<=85){
                        seekBar.setProgress(75);
                        editLongueur.setText(String.valueOf(13));
                        checkChiffre.setChecked(true);
                        checkMin.setChecked(true);
                        checkMaj.setChecked(true);
                        checkSpec.setChecked(true);
                    }
                    if(seekBar.getProgress()>85){
                        seekBar.setProgress(100);
                        editLongueur.setText(String.valueOf(16));
                        checkChiffre.setChecked(true);
                        checkMin.setChecked(true);
                        checkMaj.setChecked(true);
                        checkSpec.setChecked(true);
                    }
                    // setText and setChecked already fire the text and checkbox listeners, and
                    // each of those re-evaluates using a partly updated state. This final call
                    // rates the complete preset. For instance, length 13 with all four classes
                    // gives total 19.5, which is light green at 75.
                    evaluerSecurite(checkChiffre, checkMaj, checkMin, checkSpec, editLongueur, secuText, seekBar);
                }
            });


            //comportement des checkboxs lorsque leur etat change
            checkChiffre.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                // Each of the four checkbox listeners re-rates immediately. setChecked called from
                // code fires them too, but only when the state actually changes.
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    evaluerSecurite(checkChiffre,checkMaj,checkMin,checkSpec,editLongueur,secuText,seekBar);
                }
            });

            checkMaj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    evaluerSecurite(checkChiffre,checkMaj,checkMin,checkSpec,editLongueur,secuText,seekBar);
                }
            });

            checkMin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    evaluerSecurite(checkChiffre,checkMaj,checkMin,checkSpec,editLongueur,secuText,seekBar);
                }
            });

            checkSpec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    evaluerSecurite(checkChiffre,checkMaj,checkMin,checkSpec,editLongueur,secuText,seekBar);
                }
            });

            //comportement si modification du texte dans la champ longueur
            editLongueur.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The text is read from the field rather than from the s argument. A value
                    // that is empty after trimming skips the evaluation, so the label and bar keep
                    // their last rating while the field is cleared.
                    String testString = editLongueur.getText().toString();
                    testString = testString.trim();
                    if(testString.length() != 0){
                        evaluerSecurite(checkChiffre,checkMaj,checkMin,checkSpec,editLongueur,secuText,seekBar);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            //toast prévention sécurité
            final Toast toasty = Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_prevention), Toast.LENGTH_LONG);
            //comportement du bouton générer
            button.setOnClickListener(new View.OnClickListener() {
                // Validates the length, generates and displays a password, re-rates it, and shows
                // the prevention toast once per process.
                @Override
                public void onClick(View v) {
                    String longueur = editLongueur.getText().toString();
                    // Only the exact strings "" and "0" are rejected here; any other text goes on
                    // to Integer.parseInt.
                    if (longueur.matches("") || longueur.matches("0")) {
                        Context context = getApplicationContext();
                        CharSequence text = getResources().getString(R.string.toast_missing_length);
                        int duration = Toast.LENGTH_SHORT;
                        Toast missingLength = Toast.makeText(context, text, duration);
                        missingLength.show();
                    }else{
                        // The parsed length is passed straight to genererMdp, which returns a
                        // string of exactly that many characters.
                        int longueurMdp = Integer.parseInt(editLongueur.getText().toString());
                        editMdp.setText(genererMdp(longueurMdp,checkChiffre,checkMaj,checkMin,checkSpec));
                        evaluerSecurite(checkChiffre,checkMaj,checkMin,checkSpec,editLongueur,secuText,seekBar);
                        // The toast object is created once in onCreate and reused. It is placed at
                        // the bottom with an 8-pixel vertical offset.
                        if(securityToastShown == false){
                            toasty.setGravity(Gravity.BOTTOM, 0, 8);
                            toasty.show();
                            securityToastShown = true;
                        }
                    }
                }
            });

            //comportement du bouton copier
            final Button buttonCopy = findViewById(R.id.button_copy);
            buttonCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clipboard receives the displayed password as plain text with the label
                    // "pw".
                    ClipData clipData = ClipData.newPlainText("pw", editMdp.getText());
                    clipboardManager.setPrimaryClip(clipData);
                    Context context = getApplicationContext();
                    CharSequence text = getResources().getString(R.string.toast_copy);
                    int duration = Toast.LENGTH_SHORT;
                    // Cancelling the prevention toast first lets the copy confirmation appear at
                    // once instead of waiting behind a long toast.
                    toasty.cancel();
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
            });

            //comportement du bouton + longueur
            Button buttonPlus = findViewById(R.id.button_plus);
            buttonPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String longueur = editLongueur.getText().toString();
                    // An empty field becomes "1" rather than being incremented. Every setText here
                    // fires the text watcher, which re-rates the strength.
                    if(longueur.matches("")){
                        editLongueur.setText("1");
                    }
                    else{
                        // Incrementing stops once the value reaches 99, so the + button never
                        // pushes the length above 99, although typing can.
                        if (Integer.parseInt(longueur) < 99) {
                            editLongueur.setText(String.valueOf(Integer.parseInt(editLongueur.getText().toString()) + 1));
                        }
                    }
                }
            });

            //comportement du bouton - longueur
            Button buttonMoins = findViewById(R.id.button_moins);
            buttonMoins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The − button mirrors the + button: an empty field becomes "1", and
                    // decrementing stops at 1, so the button never produces 0.
                    String longueur = editLongueur.getText().toString();
                    if(longueur.matches("")){
                        editLongueur.setText("1");
                    }
                    else{
                        if (Integer.parseInt(longueur) > 1) {
                            editLongueur.setText(String.valueOf(Integer.parseInt(editLongueur.getText().toString()) - 1));
                        }
                    }
                }
            });

            //comportement du premier lien auteur
            TextView thomas = findViewById(R.id.text_thomas);
            // The underline flag is OR-ed into the existing paint flags so other flags are kept.
            // The view is then made clickable to act as a link.
            thomas.setPaintFlags(thomas.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            thomas.setClickable(true);
            thomas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fires an ACTION_VIEW intent so the system opens the address in a browser or
                    // another app that handles it.
                    Uri uri = Uri.parse("http://author-one.example/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            //comportement du second lien auteur
            TextView julien = findViewById(R.id.text_julien);
            julien.setPaintFlags(julien.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
            julien.setClickable(true);
            julien.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("http://author-two.example/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
        }catch(Exception e){
            // Setup errors are only logged at info level under the tag "Exception"; the activity
            // keeps running with whatever was wired before the failure.
            Log.i("Exception",e.getMessage());
        }
    }


    //calcul d'un total pondéré selon les checkbox cochées
    public double calculTotal(CheckBox checkChiffre, CheckBox checkMaj, CheckBox checkMin, CheckBox checkSpec){
        // The weights (special 0.5, upper 3, lower 7, digits 9) give all 16 combinations distinct
        // sums, so the total identifies exactly which boxes are checked. For example, lower plus
        // digits gives 16.0. All sums are multiples of 0.5, so they are exact in a double and can
        // be compared with == later.
        double total = 0;

        if(checkSpec.isChecked()){
            total += 0.5;
        }
        if(checkMaj.isChecked() ) {
            total += 3;
        }
        if(checkMin.isChecked() ) {
            total += 7;
        }
        if(checkChiffre.isChecked()){
            total += 9;
        }
        return total;
    }

    //choix des caractères utilisables selon le total
    public String choixCaracteres(double total){
        // The lowercase value is only an initial assignment; each switch branch, including the
        // default, overwrites it.
        String caracteres;
        caracteres = "abcdefghijklmnopqrstuvwxyz";

        Log.i("debug",String.valueOf(total));

        // The switch is keyed on the text form of the double, so a total of 3 matches the label
        // "3.0" and 19.5 matches "19.5". Fifteen labels cover every non-zero total from
        // calculTotal. A total of 0 gives "0.0", which falls into the default branch and yields
        // the full pool.
        switch(String.valueOf(total)) {
            case "3.5" :
                caracteres = "~!@#%$^&*()-_=+[]{}>/?" +
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                break;
            case "10.5":
                caracteres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "abcdefghijklmnopqrstuvwxyz" +
                        "~!@#%$^&*()-_=+[]{}>/?";
                break;
            // With all four classes, digits appear three times in a 104-character pool (26 + 26 +
            // 10 + 22 + 10 + 10). Each drawn character is therefore a digit with probability
            // 30/104, about 29%.
            case "19.5":
                caracteres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "abcdefghijklmnopqrstuvwxyz" +
                        "0123456789" +
                        "~!@#%$^&*()-_=+[]{}>/?" +
                        "0123456789" +
                        "0123456789";
                break;
            // Digits are tripled here as well, giving 10 out of 88 characters per copy. The pools
            // for 19.0 repeat digits twice, while 12.0, 16.0 and 16.5 include them once.
            case "12.5" :
                caracteres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "0123456789" +
                        "~!@#%$^&*()-_=+[]{}>/?" +
                        "0123456789" +
                        "0123456789";
                break;
            case "16.5":
                caracteres = "0123456789" +
                        "abcdefghijklmnopqrstuvwxyz" +
                        "~!@#%$^&*()-_=+[]{}>/?";
                break;
            case "9.5" :
                caracteres = "~!@#%$^&*()-_=+[]{}>/?" +
                        "0123456789";
                break;
            case "3.0" :
                caracteres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                break;
            case "10.0" :
                caracteres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "abcdefghijklmnopqrstuvwxyz";
                break;
            // This pool has uppercase, lowercase and two copies of the digits (72 characters), so
            // digits make up 20 of 72.
            case "19.0":
                caracteres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "abcdefghijklmnopqrstuvwxyz" +
                        "0123456789" +
                        "0123456789";
                break;
            case "12.0" :
                caracteres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "0123456789";
                break;
            case "7.5":
                caracteres = "~!@#%$^&*()-_=+[]{}>/?" +
                        "abcdefghijklmnopqrstuvwxyz";
                break;
            case "9.0" :
                caracteres = "0123456789";
                break;
            case "7.0" :
                caracteres = "abcdefghijklmnopqrstuvwxyz";
                break;
            case "16.0":
                caracteres = "0123456789" +
                        "abcdefghijklmnopqrstuvwxyz";
                break;
            case "0.5" :
                caracteres = "~!@#%$^&*()-_=+[]{}>/?";
                break;
            default:
                //aucune case cochée : tous les caractères
                caracteres = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "abcdefghijklmnopqrstuvwxyz" +
                        "0123456789" +
                        "~!@#%$^&*()-_=+[]{}>/?" +
                        "0123456789" +
                        "0123456789";
                break;
        }

        Log.i("debug",caracteres);
        return caracteres;
    }

    //génération du mot de passe
    public String genererMdp(int longueur, CheckBox checkChiffre, CheckBox checkMaj, CheckBox checkMin, CheckBox checkSpec){

        // Every branch of choixCaracteres returns a non-empty pool, so nextInt below always gets a
        // positive bound.
        String caracteres = choixCaracteres(calculTotal(checkChiffre,checkMaj,checkMin,checkSpec));

        // Each character is drawn independently and uniformly from caracteres with SecureRandom. A
        // class repeated in choixCaracteres is therefore drawn in proportion to its share of the
        // string. A length of 0 returns an empty string.
        SecureRandom random = new SecureRandom();
        String psw = "";

        // nextInt returns an index from 0 to length−1. Characters are appended one at a time, so
        // the result has exactly longueur characters.
        for (int i=0; i<longueur; i++){
            psw += caracteres.charAt(random.nextInt(caracteres.length()));
        }
        return psw;
    }

    //évaluation de la force du mdp
    public boolean evaluerSecurite(CheckBox checkChiffre, CheckBox checkMaj, CheckBox checkMin, CheckBox checkSpec, EditText editLongueur, TextView secuText, SeekBar seekBar){
        // A total of 19.5, 10.5, 19.0, 16.5 or 12.5 means at least three classes are checked. A
        // total of 0 means none is checked, and choixCaracteres then uses the full set. These
        // totals rate one level higher than the same length with fewer classes.
        double total = calculTotal(checkChiffre,checkMaj,checkMin,checkSpec);
        // These constants are the only totals that count as strong. Comparing them with == is
        // exact because every total is a sum of multiples of 0.5.
        double tousTypes = 19.5;
        double sansChiffres = 10.5;
        double sansSpeciaux = 19.0;
        double sansMajuscules = 16.5;
        double sansMinuscules = 12.5;

        int longueur;

        if (!editLongueur.getText().toString().matches("")) {
            longueur = Integer.parseInt(editLongueur.getText().toString());

            // The rating bands are: up to 6 is always red; 7 and 8–10 depend on the classes; 11 is
            // always yellow; 12–15 and 16–19 depend on the classes; 20 and above is always dark
            // green. Each branch sets the label, the colour and the seek bar position together.
            if (longueur <= 6) {
                //rouge
                secuText.setText(getResources().getString(R.string.tfaible));
                secuText.setTextColor(Color.rgb(244, 67, 54));
                seekBar.setProgress(0);
                return true;
            } else if (longueur > 6 && longueur < 8) {
                // Length 7 is orange with at least three classes or none checked, and red
                // otherwise. For example, lowercase only (total 7.0) at length 7 rates red with
                // the bar at 0.
                if(total == tousTypes || total == sansChiffres || total == sansSpeciaux || total == sansMajuscules || total == sansMinuscules || total == 0){
                    //orange
                    secuText.setText(getResources().getString(R.string.faible));
                    secuText.setTextColor(Color.rgb(239, 108, 0));
                    seekBar.setProgress(25);
                    return true;
                }
                else {
                    //rouge
                    secuText.setText(getResources().getString(R.string.tfaible));
                    secuText.setTextColor(Color.rgb(244, 67, 54));
                    seekBar.setProgress(0);
                    return true;
                }
            } else if (longueur >= 8 && longueur <= 10) {
                // For lengths 8 to 10, a strong total gives yellow at 50 and anything else gives
                // orange at 25. For example, length 10 with total 19.0 gives yellow, which matches
                // the 50 preset.
                if(total == tousTypes || total == sansChiffres || total == sansSpeciaux || total == sansMajuscules || total == sansMinuscules || total == 0){
                    //jaune
                    secuText.setText(getResources().getString(R.string.moyen));
                    secuText.setTextColor(Color.rgb(255, 193, 7));
                    seekBar.setProgress(50);
                    return true;
                }
                else{
                    //orange
                    secuText.setText(getResources().getString(R.string.faible));
                    secuText.setTextColor(Color.rgb(239, 108, 0));
                    seekBar.setProgress(25);
                    return true;
                }
            } else if (longueur > 10 && longueur < 12) {
                //jaune
                secuText.setText(getResources().getString(R.string.moyen));
                secuText.setTextColor(Color.rgb(255, 193, 7));
                seekBar.setProgress(50);
                return true;
            } else if (longueur >= 12 && longueur <= 15) {
                // For lengths 12 to 15, a strong total gives light green at 75 and anything else
                // gives yellow at 50.
                if(total == tousTypes || total == sansChiffres || total == sansSpeciaux || total == sansMajuscules || total == sansMinuscules || total == 0){
                    //vert clair
                    secuText.setText(getResources().getString(R.string.eleve));
                    secuText.setTextColor(Color.rgb(139,195,74));
                    seekBar.setProgress(75);
                    return true;
                }
                else{
                    //jaune
                    secuText.setText(getResources().getString(R.string.moyen));
                    secuText.setTextColor(Color.rgb(255, 193, 7));
                    seekBar.setProgress(50);
                    return true;
                }
            } else if (longueur > 15 && longueur < 20) {
                // For lengths 16 to 19, a strong total gives dark green at 100 and anything else
                // gives light green at 75.
                if(total == tousTypes || total == sansChiffres || total == sansSpeciaux || total == sansMajuscules || total == sansMinuscules || total == 0){
                    //vertfoncé
                    secuText.setText(getResources().getString(R.string.televe));
                    secuText.setTextColor(Color.rgb(76,175,80));
                    seekBar.setProgress(100);
                    return true;
                }
                else{
                    //vert clair
                    secuText.setText(getResources().getString(R.string.eleve));
                    secuText.setTextColor(Color.rgb(139,195,74));
                    seekBar.setProgress(75);
                    return true;
                }
            } else if (longueur >= 20) {
                //vertfoncé
                secuText.setText(getResources().getString(R.string.televe));
                secuText.setTextColor(Color.rgb(76,175,80));
                seekBar.setProgress(100);
                return true;
            }
        }
        // This is reached only when the length field is empty, in which case the label, colour and
        // bar are left unchanged.
        return false;
    }
}
