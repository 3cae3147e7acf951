package com.torrovia.main.quiddich;

import android.app.FragmentManager;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import info.parser.programmi.ProgrammaParser;
import info.parser.programmi.SessioneSala;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

public class Home extends ListFragment implements AdapterView.OnItemClickListener {
    //variabili
    public int TYPE_MAX_COUNT = -1;
    /**
     * Static so the static image listeners below can reach it. It must hold the GlobalClass
     * application object, since every use casts it to GlobalClass.
     */
    static Context context;
    GlobalClass configurazione = null;
    String tag = "0";
    public Intent cnlIntent = null;

    // Variabili classe
    List<CellaTabella> listaCelle = new ArrayList<>();

    /**
     * Compares the entered code with getCodiceP. On a match it stores "unlock" in the preferences
     * file named after getLink, under getLink plus "lock". For example, link "abc" gives key
     * "abclock". The button listener reads this same key.
     */
    public void onUserSelectValue(String string) {
        GlobalClass globalVariable =
                (GlobalClass) context;
        if (globalVariable.getConfigurazione().getCodiceP().equals(string)) {
            String codice = globalVariable.getConfigurazione().getLink() + "lock";
            SharedPreferences prefs = context.getSharedPreferences(globalVariable.getConfigurazione().getLink(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(codice, "unlock");
            // commit writes synchronously, so the unlock is persisted before the dialog appears.
            editor.commit();
            FragmentManager manager = getFragmentManager();
            MyAlertDialog alert = new MyAlertDialog("Thanks!", "Great!", false);
            alert.show(manager, "Alert_Dialog");
        } else {
            FragmentManager manager = getFragmentManager();
            MyAlertDialog alert = new MyAlertDialog("Please ask a code to the Organization Commitee", "Ops..", false);
            alert.show(manager, "Alert_Dialog");
            // Resets the destination so a rejected code leaves no pending view.
            tag = "0";
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // listener di click sulla riga

        Object mObject = listaCelle.get(position);

        if (mObject instanceof String) {

            return;
        } else {
            CellaTabella sottoCella = (CellaTabella) mObject;

            // These checks are independent ifs with exact, case sensitive matches. A cell type
            // matches at most one of them, and an unknown type does nothing.
            if (sottoCella.getTipoCella().equals("news")) {
                Context context = getActivity().getBaseContext();
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("prossimavista", "30");
                startActivityForResult(i, 0);
            }

            if (sottoCella.getTipoCella().equals("finalQuest")) {

                ProgrammaParser programma = new ProgrammaParser();
                SessioneSala finalQuest = null;
                // This call gets the static field context. The local context declared below only
                // shadows it inside its own block.
                finalQuest = programma.findsession("XXX", "", false, context);
                if (finalQuest!=null) {
                    // The session must be set on the cell before the cell goes into the intent, so
                    // the opened screen receives it.
                    sottoCella.setSessioneSala(finalQuest);
                    Context context = getActivity().getBaseContext();
                    cnlIntent = new Intent(context, SchedaSessione.class);
                    cnlIntent.putExtra("sessione", sottoCella);
                    startActivityForResult(cnlIntent, 0);
                } else  {
                    Context context = getActivity().getBaseContext();
                    Intent i = new Intent(context, MainActivity.class);
                    // With no session found, MainActivity opens with view "1" instead.
                    i.putExtra("prossimavista", "1");
                    startActivityForResult(i, 0);
                }
            }

            if (sottoCella.getTipoCella().equals("sitoweb")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getSite()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("mail")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The mail has no recipient, only the subject "Information".
                i.setData(Uri.parse("mailto:?subject=Information&body= "));
                startActivity(i);
            }
            if (sottoCella.getTipoCella().equals("twitter")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getTwitter()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("fb")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getFacebook()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("youtube")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getYoutube()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("pinterest")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getPinterest()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("instagram")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(configurazione.getInstagram()));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("gogologo")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.torrovia.com"));
                startActivity(intent);

            }
            if (sottoCella.getTipoCella().equals("video")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                startActivity(intent);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

    }

    /**
     * The button's tag must be a String. It is passed unchanged as "prossimavista", so it names
     * the view MainActivity opens.
     */
    View.OnClickListener getOnClickDoSomething(final ImageButton button) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                GlobalClass globalVariable =
                        (GlobalClass) getActivity().getApplicationContext();
                int numColor = globalVariable.getR();
                int numColor2 = globalVariable.getG();
                int numColor3 = globalVariable.getB();
                tag = (String) button.getTag();
                button.setBackgroundColor(Color.LTGRAY);
                // Color.rgb packs the components as 0xAARRGGBB with full alpha, so each should be
                // 0 to 255. For example, 255, 0, 0 gives 0xFFFF0000.
                button.setBackgroundColor(Color.rgb(numColor, numColor2, numColor3));
                SharedPreferences prefs = context.getSharedPreferences(globalVariable.getConfigurazione().getLink(), Context.MODE_PRIVATE);
                String sblocca = prefs.getString(globalVariable.getConfigurazione().getLink() + "lock", "");
                // The match is exact and case sensitive. Any other access type opens the view
                // without asking for a code.
                if (globalVariable.getConfigurazione().getTipoAccesso().equals("Private")) {
                    if (!sblocca.equals("unlock")) {
                        FragmentManager manager = getFragmentManager();
                        AlertDialogInput myPasswordDialog = new AlertDialogInput();
                        myPasswordDialog.show(manager, "Dialog");
                        // Clears the pending destination while the code is asked for.
                        tag = "0";
                    } else {
                        Context context = getActivity().getBaseContext();
                        Intent i = new Intent(context, MainActivity.class);
                        i.putExtra("prossimavista", tag);
                        startActivityForResult(i, 0);
                    }
                } else {
                    Context context = getActivity().getBaseContext();
                    Intent i = new Intent(context, MainActivity.class);
                    i.putExtra("prossimavista", tag);
                    startActivityForResult(i, 0);
                }

            }
        };
    }

    /**
     * Joins the lines of download.txt without their line breaks, so "a", "b" gives "ab". It
     * returns "" if the file is missing or unreadable.
     */
    private String readFromFileD() {

        String ret = "";

        try {
            InputStream inputStream = getActivity().openFileInput("download.txt");

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String receiveString = "";
                StringBuilder stringBuilder = new StringBuilder();

                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                ret = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }

        return ret;
    }

    /**
     * Picks the fixed file "loguser157" when getGameApp equals the event code, otherwise "loguser"
     * plus the code, for example "loguser42". A missing file yields a logData with loggato set to
     * "". A stream that cannot be opened or read yields a default logData.
     */
    private logData readFromFile() throws OptionalDataException, IOException {

        GlobalClass globalVariable =
                (GlobalClass) getActivity().getApplicationContext();
        //dichiarazioni
        logData logg = new logData();
        File object;
        if (globalVariable.getGameApp().equals(globalVariable.getCodNumEvento())) {
            object = new File(getActivity().getApplicationContext().getFilesDir(), "loguser157");
        } else {
            object = new File(getActivity().getApplicationContext().getFilesDir(), "loguser" + globalVariable.getCodNumEvento());
        }
        FileInputStream fileIn;
        ObjectInputStream objectIn = null;
        try {
            fileIn = new FileInputStream(object);
        } catch (FileNotFoundException e) {
            logg.setLoggato("");
            return logg;
        }
        try {
            objectIn = new ObjectInputStream(fileIn);
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // stream non leggibile: restituisce i dati vuoti
        if (objectIn == null) {
            return logg;
        }

        try {
            try {
                logg = (logData) objectIn.readObject();
            } catch (OptionalDataException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // secondo tentativo di lettura
                logg = (logData) objectIn.readObject();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return logg;
    }

    /**
     * The first time each URI completes, it fades in over 500 ms and saves the view and bitmap
     * under "header" and "headerbitmap" plus the event code, for example "header42".
     */
    private static class CaricamentoNews extends SimpleImageLoadingListener {

        /**
         * Shared by every instance for the life of the process. It is synchronized because
         * callbacks may come from several loads. Nothing here removes entries, and contains scans
         * the list linearly.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    GlobalClass globalVariable =
                            (GlobalClass) context;
                    String codiceEvento = globalVariable.getCodNumEvento();
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setAdjustViewBounds(false);
                    imageView.setImageBitmap(loadedImage);
                    try {
                        InternalStorage.writeObject(context, "header" + codiceEvento, view);
                        InternalStorage.writeObject(context, "headerbitmap" + codiceEvento, loadedImage);

                    } catch (IOException e) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setAdjustViewBounds(false);
                        imageView.setImageBitmap(loadedImage);
                        e.printStackTrace();

                    }

                }
                // Runs on every completion, repeats included, so the image is always shown
                // cropped.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(false);
                imageView.setImageBitmap(loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
        }
    }

    class HomeAdapter extends BaseAdapter {

        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
        private ImageLoadingListener animateFirstListener2 = new CaricamentoNews();


        private ArrayList mData = new ArrayList();
        private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
        private LayoutInflater mInflater;


        /**
         * The argument is not used. The inflater comes from the hosting activity, so the adapter
         * must be built while the fragment is attached.
         */
        public HomeAdapter(Context avengersPage) {

            mInflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Notifies the list after every single add.
         */
        public void addCella(final CellaTabella item) {
            mData.add(item);
            notifyDataSetChanged();
        }


        /**
         * Must return at least 1 before the adapter is attached, because ListView rejects a view
         * type count below 1. It returns TYPE_MAX_COUNT, which starts at -1.
         */
        @Override
        public int getViewTypeCount() {
            return TYPE_MAX_COUNT;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {

            return mData.get(position);
        }

    }

    /**
     * Like CaricamentoNews but leaves the scale type alone. Its own displayedImages list means a
     * URI faded by one listener still fades in the other.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    GlobalClass globalVariable =
                            (GlobalClass) context;
                    String codiceEvento = globalVariable.getCodNumEvento();
                    try {
                        InternalStorage.writeObject(context, "header" + codiceEvento, view);
                        InternalStorage.writeObject(context, "headerbitmap" + codiceEvento, loadedImage);

                    } catch (IOException e) {
                        e.printStackTrace();

                    }

                }

            }
        }

    }

    /**
     * Holds a row's looked up views so they are not searched again when the row is reused.
     */
    public static class ViewHolder {
        public ViewPager viewPager;
        public TextView textView;
        public TextView textView2;
        public TextView autore;
        public TextView titolo;
        public TextView categoria;
        public TextView data;
        ImageView opacita;
        ImageView opacita2;
        Button button0;
        Button button1;
        Button button2;
        Button button3;
        ImageView image;
        ImageView icon0;
        ImageView icon1;
        ImageView icon2;
        ImageView icon3;
        ImageView sfondo0;
        ImageView sfondo1;
        ImageView sfondo2;
        ImageView sfondo3;
        ImageView imageheader;
        TextView titolo1;
        TextView titolo2;
        ImageView filtro;


    }


}
