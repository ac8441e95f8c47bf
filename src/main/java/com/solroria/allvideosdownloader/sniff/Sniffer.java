package com.solroria.allvideosdownloader.sniff;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ArgbEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solroria.allvideosdownloader.MainActivity;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

/**
 * Sniffes Video contents as well as audio files too
 * And if found one, interprets its informations
 * and download it easily
 */
public class Sniffer {

    ImageView Download_Button;  //Button which beats when audio or video or anything is sniffed

    String current_Url = "";
    String current_Title = "";

    WebView web;
    Sniffer_Data data;
    Context context;

    public Sniffer(Context context, ImageView Download_Button, RelativeLayout container, WebView web, TextView text) {
        this.context = context;
        this.Download_Button = Download_Button;
        this.container = container;
        this.web = web;
        download_badge = text;
        data = new Sniffer_Data();
    }

    Thread mThread;

    /**
     * Entry point for each loaded resource. It updates the page state, picks a branch by url text
     * and, where needed, probes the content type on a worker thread. All changes to data and the
     * button are posted to the UI thread.
     */
    public void sniff(final String url, final String Page_Url, final String Page_Title){

        Log.e("Sniffing ON >>>>>>>>>>>>>>>>>>>>",""+url);
        current_Title=Page_Title;

        // A new page empties the sniffed list. The reset is posted, so current_Url only changes
        // once the UI thread runs it, and a burst of calls before then each post their own reset.
        if(!TextUtils.equals(current_Url, Page_Url)){
            ((MainActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    data.clear();
                    current_Url=Page_Url;
                    // The list was just cleared, so this branch normally greys the button out.
                    if (data.get_Size()==0) {set_Download_unavailable();}
                    else {set_Download_available();}
                }
            });
        }

        // First filter: a video format name anywhere in the url. The bare names also match inside
        // words, so "removal" matches "mov". Such urls go to the content type probe at the bottom,
        // except googlevideo ones, whose mime parameter always names a format: they go to the
        // mime check below, which refuses them.
        if ((!url.contains(".mp4") &&
                !url.contains(".flv") &&
                !url.contains(".3gp") &&
                !url.contains(".webm") &&
                !url.contains(".mpeg") &&
                !url.contains(".avi") &&
                !url.contains(".mov") &&
                !url.contains(".wmv")  &&
                !url.contains("mpeg") &&
                !url.contains("avi") &&
                !url.contains("mov") &&
                !url.contains("wmv")  &&
                !url.contains("mp4") &&
                !url.contains("flv") &&
                !url.contains("3gp") &&
                !url.contains("webm")) || url.contains("googlevideo.com/")){

        /**
         * If Ccntent Type filter fails and any of Audio / Video given format not exists in url
        */
            if(!url.contains("mime=video%2Fmp4") &&
                    !url.contains("mime=audio%2Fmp4") &&
                    !url.contains("mime=video%2Fflv") &&
                    !url.contains("mime=audio%2Fflv") &&
                    !url.contains("mime=video%2F3gp") &&
                    !url.contains("mime=audio%2F3gp") &&
                    !url.contains("mime=video%2Fwebm") &&
                    !url.contains("mime=audio%2Fwebm")){

                // Audio filter for urls without a video name or mime parameter. The ".webm" and
                // "webm" checks here match nothing, since the first filter already took any url
                // containing "webm".
                if (    url.contains(".mp3") ||
                        url.contains(".aac") ||
                        url.contains(".m4a") ||
                        url.contains(".m4p") ||
                        url.contains(".ogg") ||
                        url.contains(".webm") ||
                        url.contains(".oga") ||
                        url.contains(".wma") ||
                        url.contains(".wav") ||
                        url.contains(".raw") ||
                        url.contains(".amr") ||

                        url.contains("mp3") ||
                        url.contains("aac") ||
                        url.contains("m4a") ||
                        url.contains("m4p") ||
                        url.contains("webm") ||
                        url.contains("oga") ||
                        url.contains("wma") ||
                        url.contains("wav") ||
                        url.contains("amr")){

                /**
                 * Try to find out the content type of a possible audio url
                */

                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            web.onPause();
                            web.onResume();
                        }
                    });

                    // Only one worker is kept in mThread. A later call replaces it, so
                    // mThread.interrupt() below reaches whichever thread was stored last.
                    mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ((MainActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The button pulses yellow while the probe runs. This also
                                    // resets is_already_beating, so a later hit starts the beat
                                    // again.
                                    set_Download_might_available();
                                }
                            });
                            try {
                                /**
                                 * Get Content Type In This Phase , set Button
                                */

                                Sniff_Content_Type Content_getter = new Sniff_Content_Type();
                                final String Content_Type = Content_getter.getContentType(url);
                                // The probe result is read as "type/subtypePJDDmedia-url". Index 0
                                // holds the content type and index 1 the url to store. With no
                                // "PJDD" in the string, index 1 is missing and the access throws.
                                final String[] Content_Type_And_Url = Content_Type.split("PJDD");
                                Log.e("Sniffed Conent Type Found -->>> ",Content_Type);
                                // Splitting "video/mp4" gives ["video", "mp4"]. Index 1 is read
                                // only in the video and audio branches.
                                final String[] Type_And_Exention = Content_Type_And_Url[0].split("/");

                                // The leading space leaves the contains test unchanged. It only
                                // keeps the string non-empty.
                                if((" "+Type_And_Exention[0]).contains("video")){

                                    final String extention = get_ContenType_Extension_Video(" "+Type_And_Exention[1]);

                                    if(extention!=null){

                                        ((MainActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The name passed down is Page_Title, "-", the
                                                // guessed url name plus a random number, then
                                                // cleaned. Example: "My Clip" and "a.mp4" give "My
                                                // Clip-a mp4" followed by the number, with dots
                                                // turned to spaces.
                                                data.add(Content_Type_And_Url[1],
                                                        Filter_FileName(Page_Title+"-"+guessFileName(Content_Type_And_Url[1],extention)),
                                                        extention,
                                                        Sniffer_Data.TYPE_VIDEO,
                                                        Page_Url);
                                                set_Download_available();

                                            }
                                        });
                                    }

                                }
                                else if((" "+Type_And_Exention[0]).contains("audio")){

                                    final String extention = get_ContenType_Extension_Audio(" "+Type_And_Exention[1]);

                                    ((MainActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            data.add(Content_Type_And_Url[1],
                                                    Filter_FileName(Page_Title+" -"+guessFileName(Content_Type_And_Url[1],extention)),
                                                    extention,
                                                    Sniffer_Data.TYPE_AUDIO,
                                                    Page_Url);
                                            set_Download_available();
                                        }
                                    });
                                }

                                else if((" "+Type_And_Exention[0]).contains("TEXT_MEDIA")){
                                /**
                                 * If Not Video Or Audio First : Check For Media Text Attatchements PJD
                                 * Second : If still its not a Media Text Attatchement check for futher
                                 * if even after that its not Text Content then treat it like its treated before
                                 */

                                    final String[] Content_Type_TEXT_MEDIA = get_Content_Type_Text_Media(Content_Type_And_Url[1]).split("PJD");
                                    /**
                                     * Now Since its a Text Content Attatchement We Must Check
                                     * whether its been returned null or not
                                     * if nothing matched, the result will be "nullPJDnull"
                                     */
                                    if(Content_Type_TEXT_MEDIA[1].contains("AUDIO")){
                                    /**
                                     * Strip The Main Url From Text Media Content To Download
                                     */

                                        ((MainActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                data.add(Content_Type_And_Url[1],
                                                        Filter_FileName(Page_Title + "-" + guessFileName(
                                                                Content_Type_And_Url[1],
                                                                Content_Type_TEXT_MEDIA[0])),
                                                        Content_Type_TEXT_MEDIA[0],
                                                        Sniffer_Data.TYPE_AUDIO,
                                                        Page_Url);
                                                set_Download_available();
                                            }
                                        });
                                    }
                                    else if(Content_Type_TEXT_MEDIA[1].contains("VIDEO")){
                                        ((MainActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                data.add(Content_Type_And_Url[1],
                                                        Filter_FileName(Page_Title + "-" + guessFileName(Content_Type_And_Url[1],Content_Type_TEXT_MEDIA[0])),
                                                        Content_Type_TEXT_MEDIA[0],
                                                        Sniffer_Data.TYPE_VIDEO,
                                                        Page_Url);
                                                set_Download_available();
                                            }
                                        });
                                    }
                                    else if(Content_Type_TEXT_MEDIA[1].contains("null")){

                                        ((MainActivity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (data.get_Size()==0) {set_Download_unavailable();}
                                                else {set_Download_available();}
                                            }
                                        });
                                    }
                                }

                                else{
                                    /**
                                     * If content type was from another sources we should get somethin done 4 them too
                                     * which is in this case they'll be colored if nothing was
                                     * found in sniffing data
                                     */
                                    ((MainActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (data.get_Size()==0) {set_Download_unavailable();}
                                            else {set_Download_available();}

                                        }
                                    });
                                }
                            }
                            catch (IOException e) {
                                ((MainActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (data.get_Size()==0) {set_Download_unavailable();}
                                        else{set_Download_available();}
                                    }
                                });
                                e.printStackTrace();
                            }

                            // Runs whether the probe succeeded or failed, after all UI updates
                            // have been posted.
                            mThread.interrupt();
                        }
                    });
                    mThread.start();
                }
            }

            else{

            /**
             * Url carries a media mime parameter: youtube ones are refused
             */
                if(url.contains("googlevideo.com/")){

                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Downloading Youtube Videos is not Allowed!!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
                else{

                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context,  "This Video is Not From Youtube", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }

        else{

            /*
            Url names a known video format: check its content type
            */
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            set_Download_might_available();
                        }
                    });
                    try {
                        /**
                         * Get Content Type In This Phase
                         */

                        Sniff_Content_Type Content_getter = new Sniff_Content_Type();
                        final String Content_Type = Content_getter.getContentType(url);
                        final String[] Content_Type_And_Url = Content_Type.split("PJDD");
                        final String[] Type_And_Exention = Content_Type_And_Url[0].split("/");

                        if((" "+Type_And_Exention[0]).contains("video")){

                            final String extention = get_ContenType_Extension_Video(" "+Type_And_Exention[1]);

                            if(extention!=null){

                                ((MainActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        data.add(Content_Type_And_Url[1],
                                                Filter_FileName(Page_Title+"-"+guessFileName(Content_Type_And_Url[1],extention)),
                                                extention,
                                                Sniffer_Data.TYPE_VIDEO,
                                                Page_Url);
                                        set_Download_available();

                                    }
                                });
                            }

                        }
                        else if((" "+Type_And_Exention[0]).contains("audio")){

                            final String extention = get_ContenType_Extension_Audio(" "+Type_And_Exention[1]);

                            ((MainActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    data.add(Content_Type_And_Url[1],
                                            Filter_FileName(Page_Title+"-"+guessFileName(Content_Type_And_Url[1],extention)),
                                            extention,
                                            Sniffer_Data.TYPE_AUDIO,
                                            Page_Url);
                                    set_Download_available();
                                }
                            });
                        }

                        else if((" "+Type_And_Exention[0]).contains("TEXT_MEDIA")){
                            /**
                             * If Not Video Or Audio First : Check For Media Text Attatchements PJD
                             * Second : If still its not a Media Text Attatchement check for futher
                             * if even after that its not Text Content then treat it like its treated before
                             */

                            final String[] Content_Type_TEXT_MEDIA = get_Content_Type_Text_Media(Content_Type_And_Url[1]).split("PJD");
                            /**
                             * Now Since its a Text Content Attatchement We Must Check
                             * whether its been returned null or not
                             * if nothing matched, the result will be "nullPJDnull"
                             */
                            if(Content_Type_TEXT_MEDIA[1].contains("AUDIO")){
                                /**
                                 * Strip The Main Url From Text Media Content To Download
                                 */

                                ((MainActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        data.add(Content_Type_And_Url[1],
                                                Filter_FileName(Page_Title + "-" + guessFileName(
                                                        Content_Type_And_Url[1],
                                                        Content_Type_TEXT_MEDIA[0])),
                                                Content_Type_TEXT_MEDIA[0],
                                                Sniffer_Data.TYPE_AUDIO,
                                                Page_Url);
                                        set_Download_available();
                                    }
                                });
                            }
                            else if(Content_Type_TEXT_MEDIA[1].contains("VIDEO")){
                                ((MainActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        data.add(Content_Type_And_Url[1],
                                                Filter_FileName(Page_Title + "-" + guessFileName(Content_Type_And_Url[1],Content_Type_TEXT_MEDIA[0])),
                                                Content_Type_TEXT_MEDIA[0],
                                                Sniffer_Data.TYPE_VIDEO,
                                                Page_Url);
                                        set_Download_available();
                                    }
                                });
                            }
                            else if(Content_Type_TEXT_MEDIA[1].contains("null")){

                                ((MainActivity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (data.get_Size()==0) {set_Download_unavailable();}
                                        else {set_Download_available();}
                                    }
                                });
                            }
                        }

                        else{
                            /**
                             * If content type was from another sources we should get somethin done 4 them too
                             * which is in this case they'll be colored if nothing was
                             * found in sniffing data
                             */
                            ((MainActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (data.get_Size()==0) {set_Download_unavailable();}
                                    else {set_Download_available();}

                                }
                            });
                        }
                    }
                    catch (IOException e) {
                        ((MainActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (data.get_Size()==0) {set_Download_unavailable();}
                                else{set_Download_available();}
                            }
                        });
                        e.printStackTrace();
                    }

                    mThread.interrupt();
                }
            });
            mThread.start();
        }
    }

    /**
     * Maps the subtype part of a video content type to a save extension. The first match wins, so
     * order matters: "x-mpegURL" yields ".mp4" and "MP2T" yields ".mpg". Anything unmatched, "mp4"
     * included, falls back to ".mp4". Never returns null, so the null check in sniff never blocks
     * an add.
     */
    public String get_ContenType_Extension_Video(String url){

        // If Content Type = video/xx This function will return propper extension of this content to save

        if (url.contains("x-flv")){
            return ".flv";
        }
        else if (url.contains("mp4")){
            return ".mp4";
        }
        else if (url.contains("x-mpegURL")){
            return ".mp4";
        }
        else if(url.contains("MP2T")){ // MPEG transport streams
            return ".mpg";
        }
        else if (url.contains("3gpp")){
            return ".3gp";
        }
        else if (url.contains("quicktime")){
            return ".mov";
        }
        else if (url.contains("x-msvideo")){
            return ".avi";
        }
        else if (url.contains("avi")){
            return ".avi";
        }
        else if (url.contains("x-ms-wmv")){
            return ".wmv";
        }
        else if(url.contains("wmv")){
            return ".wmv";
        }
        else if (url.contains("flv")){
            return ".flv";
        }
        else if (url.contains("mov")){
            return ".mov";
        }
        else if (url.contains("3gp")){
            return ".3gp";
        }
        else if (url.contains("mpeg")){
            return ".mpg";
        }
        else if (url.contains("webm")){
            return ".webm";
        }

        return ".mp4";
    }

    /**
     * The first match wins. "x-mpegurl" is tested before "mpeg", so a playlist gives ".m3u" and
     * "audio/mpeg" gives ".mp3". Later entries that contain an earlier key, such as "x-mpeg",
     * "x-wav" and the second "mpeg", never match. The bare "au" test matches only a subtype that
     * starts with those letters, since callers put a space before the subtype.
     */
    public String get_ContenType_Extension_Audio(String url){

        /*
        * Maps an audio content type to a file extension, ".mp3" by default
        * */

        if(url.contains("x-mpegurl")){  // MP3 URL indicates most likely indicates a file containing a list of URLs that contain audio content.
            return ".m3u";

        }
        else if(url.contains("mpeg")){ // MPEG indicates that this could be a MPEG audio file.
            return ".mp3";

        }
        else if(url.contains("basic")){ //  Basic music indicates a .SND, or .AU, file.
            return ".mp3";

        }
        else if(url.contains("mp4")){  // MPEG4, AAC, and AACP are all unique, playable audio formats.
            return ".m4a";

        }
        else if(url.contains("ogg")){ // Ogg Vorbis is an audio file.
            return ".ogg";

        }
        else if(url.contains("vnd.wav")){  // Wave indicates an audio file with Windows WAVE format.
            return ".wav";

        }
        else if(url.contains("wav")){
            return ".wav";

        }
        else if(url.contains("vnd.rn-realaudio")){  // Real Audio is an audio file used by the RealPlayer software.
            return ".mp3";

        }
        else if(url.contains("vorbis")){  // Ogg Vorbis is an audio file.
            return ".ogg";

        }
        else if(url.contains("aiff")){  // AIFF indicates an audio file with Audio Interchange File Format.
            return ".aif";

        }
        else if(url.contains("x-aiff")){  // This is the same as AIFF, but this is from a different source.
            return ".aif";

        }
        else if(url.contains("x-au")){  // This specifies an AU audio file.
            return ".au";

        }
        else if(url.contains(" au")){
            return ".au";

        }
        else if(url.contains("nspaudio")){  // Nspaudio is an audio file used with older Netscape and Sparc devices.
            return ".mp3";

        }
        else if(url.contains("x-nspaudio")){  // This is the same as Nspaudio, but this is from a different source.
            return ".mp3";

        }
        else if(url.contains("mpeg")){  // Indicates an MPEG version 2 audio file.
            return ".m2a";

        }
        else if(url.contains("x-mpequrl")){  // This is the same as m3u, but this is from a different source. Indicates an m3u, file.
            return ".m3u";

        }
        else if(url.contains("midi")){  // MIDI indicates a standard MIDI file.
            return ".mp3";

        }
        else if(url.contains("x-mid")){  // This is the same as MIDI, but this is from a different source.
            return ".mp3";

        }
        else if(url.contains("x-midi")){  // This is the same as MIDI, but this is from a different source.
            return ".mp3";

        }
        else if(url.contains("mod")){  // Mod files are for modular audio files.
            return ".mp3";

        }
        else if(url.contains("x-mod")){  // This is the same as .MOD, but this is from a different source.
            return ".mp3";

        }
        else if(url.contains("x-mpeg")){
            return ".mp2";

        }
        else if(url.contains("mpeg3")){  // This is the same as x-MPEG3, but this is from a different source.
            return ".mp3";

        }
        else if(url.contains("x-mpeq2a")){  // This specifies an MPEG audio file.
            return ".mp2";

        }
        else if(url.contains("x-mpeg-3")){  // This is the same as MP3, but this is from a different source.
            return ".mp3";

        }
        else if(url.contains("wav")){  // WAV indicates a Windows sound file.
            return ".wav";

        }
        else if(url.contains("x-wav")){  // This is the same as WAV, but this is from a different source.
            return ".wav";

        }
        else if(url.contains("mp3")){  // Indicates an audio file using MPEG version 3 standard.
            return ".mp3";

        }
        else if(url.contains("x-mp3")){  // This is the same as MP3, but this is from a different source.
            return ".mp3";

        }
        else {return ".mp3";}

    }

    public String get_Name(int Type,String url){

        // Gets Title Form URL if It Was Valid

        if(Type==Sniffer_Data.TYPE_VIDEO){

            String format = get_video_format(url);
            int index = url.indexOf(format);
            String s1 = url.substring(0,index);
            // Without a "/", lastIndexOf gives -1, so the start becomes 0 and the whole prefix is
            // kept.
            index = s1.lastIndexOf("/")+1;
            String File_Name = s1.substring(index);

            // Names over 60 characters keep only their last 58, so a 70-character name loses its
            // first 12.
            if(File_Name.length()>60){
                File_Name = File_Name.substring(File_Name.length()-58,File_Name.length());
            }

            return File_Name;
        }
        else{

            String format = get_audio_format(url);
            int index = url.indexOf(format);
            String s1 = url.substring(0,index);
            index = s1.lastIndexOf("/")+1;
            String File_Name = s1.substring(index);

            if(File_Name.length()>60){
                File_Name = File_Name.substring(File_Name.length()-58,File_Name.length());
            }

            return File_Name;

        }
    }

    /**
     * Builds a fallback name with a random suffix from 100 to 1199. substring(1) drops the leading
     * dot, so ".mp4" gives "Unknown MP4 Video File" followed by the number. An empty extension
     * throws.
     */
    public String get_Name_Unknown(int Type,String extension){

        if(Type==Sniffer_Data.TYPE_VIDEO){
            Random r=new Random();
            int i1=r.nextInt(1100)+100;
            return "Unknown "+extension.substring(1).toUpperCase(Locale.US)+" Video File"+i1;
        }
        else{
            Random r=new Random();
            int i1=r.nextInt(1100)+100;
            return "Unknown "+extension.substring(1).toUpperCase(Locale.US)+" Audio File"+i1;
        }
    }

    /**
     * Returns the first audio extension found in the url, or null if none. Only "amr" is matched
     * without a dot.
     */
    public String get_audio_format(String url){

        if(url.contains(".mp3")){
            return ".mp3";
        }
        else if(url.contains(".aac")){
            return ".aac";
        }
        else if(url.contains(".3gp")){
            return ".3gp";
        }
        else if(url.contains(".m4a")){
            return ".m4a";
        }
        else if (url.contains(".m4p")){
            return ".m4p";
        }
        else if (url.contains(".ogg")){
            return ".ogg";
        }
        else if (url.contains(".webm")){
            return ".webm";
        }
        else if (url.contains(".oga")){
            return ".oga";
        }
        else if (url.contains(".wma")){
            return ".wma";
        }
        else if (url.contains(".wav")){
            return ".wav";
        }
        else if (url.contains(".raw")){
            return ".raw";
        }
        else if (url.contains("amr")){
            return ".amr";
        }
        return null;
    }

    /**
     * Returns the first video extension found in the url, or null if none. Callers that pass the
     * result to indexOf need a non-null value.
     */
    public String get_video_format(String url){

        if(url.contains(".mp4")){
            return ".mp4";
        }
        else if(url.contains(".flv")){
            return ".flv";
        }
        else if(url.contains(".3gp")){
            return ".3gp";
        }
        else if(url.contains(".mp4")){
            return ".mp4";
        }
        else if (url.contains(".webm")){
            return ".webm";
        }
        else if (url.contains(".mpeg")){
            return ".mpeg";
        }
        else if (url.contains(".avi")){
            return ".avi";
        }
        else if (url.contains(".wmv")){
            return ".wmv";
        }
        else if (url.contains(".mov")){
            return ".mov";
        }
        return null;
    }

    boolean is_already_beating = false;
    ObjectAnimator Color_Changing_Anim;

    /**
     * Called on the UI thread. The beat, the blue tint and the stop of the yellow pulse run only
     * on the first call after a reset of is_already_beating. Later calls only refresh the badge.
     */
    public void set_Download_available(){

        // Set Beating Related Animations And Do What Is Necessary When Here

        if(!is_already_beating){
            is_already_beating=true;
            Animation Scalor = AnimationUtils.loadAnimation(context, com.solroria.allvideosdownloader.R.anim.scale);

            /**
             * Stop the nineoldandroids color changing animation
             * and let the button beat instead
             */
            Color_Changing_Anim.setRepeatCount(0);
            // Color_Changing_Anim must already exist. In sniff, set_Download_might_available
            // always runs before this on the worker paths. A call while it is still null throws.
            Color_Changing_Anim.end();
            Download_Button.clearAnimation();
            Download_Button.clearColorFilter();
            Download_Button.setAnimation(Scalor);
            Scalor.start();
            Download_Button.setColorFilter(Color.parseColor("#0887f7"), PorterDuff.Mode.SRC_IN);
            container.invalidate();
            web.onPause();
            web.onResume();
         }

        // The badge text must parse as an integer, or valueOf throws. The badge is redrawn and
        // animated when it shows 0 or its count differs from the list size.
        if(Integer.valueOf(download_badge.getText().toString())==0 || Integer.valueOf(download_badge.getText().toString())!=data.get_Size() ){

            download_badge.setText(""+data.get_Size());

            Animation anim = AnimationUtils.loadAnimation(context, com.solroria.allvideosdownloader.R.anim.grow_from_bottom);

            download_badge.setVisibility(View.VISIBLE);
            download_badge.setAnimation(anim);
            anim.start();
            container.invalidate();

        }
    }

    RelativeLayout container;
    TextView download_badge;

    /**
     * Starts a grey-to-yellow tint that reverses every 500 ms without end. The previous animator
     * is ended first, so only one runs at a time.
     */
    public void set_Download_might_available(){
        // Button Changes Color But Bageview Stills The Same
        is_already_beating=false;
        web.onPause();
        web.onResume();
        int colorFrom = Color.GRAY;
        int colorTo = Color.parseColor("#e2bb04");
        int duration = 500;

        Download_Button.clearAnimation();

        if(Color_Changing_Anim!=null){
            Color_Changing_Anim.setRepeatCount(0);
            Color_Changing_Anim.end();
        }

        Download_Button.clearAnimation();
        Download_Button.clearColorFilter();
        // The "colorFilter" property drives ImageView.setColorFilter(int) with each blended ARGB
        // value.
        Color_Changing_Anim = ObjectAnimator.ofObject(Download_Button, "colorFilter", new ArgbEvaluator(), colorFrom, colorTo);
        Color_Changing_Anim.setDuration(duration);
        Color_Changing_Anim.setRepeatMode(ObjectAnimator.REVERSE);
        Color_Changing_Anim.setRepeatCount(ObjectAnimator.INFINITE);
        Color_Changing_Anim.start();
        container.invalidate();
    }

    /**
     * Stops every animation, tints the button grey and hides the badge. The list itself is left
     * unchanged.
     */
    public void set_Download_unavailable(){
        // Stop The Beating Refresh Data TextView

        is_already_beating=false;

        if(Color_Changing_Anim!=null){
            Color_Changing_Anim.setRepeatCount(0);
            Color_Changing_Anim.end();
        }

        Download_Button.clearAnimation();
        Download_Button.clearColorFilter();
        download_badge.clearAnimation();
        Download_Button.setColorFilter(Color.GRAY,PorterDuff.Mode.SRC_IN);
        container.invalidate();
        download_badge.setVisibility(View.INVISIBLE);
    }

    public Sniffer_Data get_Sniffed_Data(){
        return data;
    }

    /**
     * Uses the platform name guess for the url. Names longer than 25 characters are cut to their
     * first 24, then a random number from 100 to 1199 is appended. Example: "video.mp4" gives
     * "video.mp4" plus a number such as 512.
     */
    public String guessFileName(String Url,String extension){

        Random r=new Random();
        int i1=r.nextInt(1100)+100;

        String FileName =  URLUtil.guessFileName(Url,null,null);

        if(FileName!=null){
            if(FileName.length()>0){
                if(FileName.length()>25){
                    FileName=FileName.substring(0,24);
                }
                return (FileName+i1);
            }
            else{
                // The video wording is used here even when the caller is storing audio.
                return get_Name_Unknown(Sniffer_Data.TYPE_VIDEO,extension);
            }
        }
        else{
            return get_Name_Unknown(Sniffer_Data.TYPE_VIDEO,extension);
        }
    }

    /**
     * Makes a name usable as a file name. Replacements run left to right, so "||" becomes one
     * space before single "|" are handled. Dots become spaces, so a guessed "a.mp4" ends up as "a
     * mp4". Example: "Tom & Jerry" gives "Tom and  Jerry".
     */
    public String Filter_FileName(String FileName){
        return FileName.replace("~", " ")
        .replace("`", " ")
                .replace("!", " ")
                .replace("@", " at ")
                .replace("#", " hash ")
                .replace("$", "")
                .replace("%", "")
                .replace("^","")
                .replace("&","and ")
                .replace("*","")
                .replace("_"," ")
                .replace("~"," ")
                .replace("+"," ")
                .replace("="," ")
                .replace("||"," ")
                .replace("|"," ")
                .replace(":"," ")
                .replace(";"," ")
                .replace("\""," ")
                .replace("'"," ")
                .replace(","," ")
                .replace("."," ")
                .replace("/"," ")
                .replace("?"," ");
    }

    /**
     * Returns "extensionPJDKIND", with KIND set to VIDEO or AUDIO, or "nullPJDnull" when nothing
     * matches. Video formats are checked first, so ".webm" is always VIDEO.
     */
    public String get_Content_Type_Text_Media(String url) {

        if(url.contains(".mp4")){
            return ".mp4PJDVIDEO";
        }
        else if(url.contains(".flv")){
            return ".flvPJDVIDEO";
        }
        else if(url.contains(".3gp")){
            return ".3gpPJDVIDEO";
        }
        else if (url.contains(".webm")){
            return ".webmPJDVIDEO";
        }
        else if (url.contains(".mpeg")){
            return ".mpegPJDVIDEO";
        }
        else if (url.contains(".avi")){
            return ".aviPJDVIDEO";
        }
        else if (url.contains(".mov")){
            return ".movPJDVIDEO";
        }
        else if (url.contains(".wmv")){
            return ".wmvPJDVIDEO";
        }
        else if(url.contains(".mp3")){
            return ".mp3PJDAUDIO";
        }
        else if(url.contains(".aac")){
            return ".aacPJDAUDIO";
        }
        else if(url.contains(".m4a")){
            return ".m4aPJDAUDIO";
        }
        else if (url.contains(".m4p")){
            return ".m4pPJDAUDIO";
        }
        else if (url.contains(".ogg")){
            return ".oggPJDAUDIO";
        }
        else if (url.contains(".webm")){
            return ".webmPJDAUDIO";
        }
        else if (url.contains(".oga")){
            return ".ogaPJDAUDIO";
        }
        else if (url.contains(".wma")){
            return ".wmaPJDAUDIO";
        }
        else if (url.contains(".wav")){
            return ".wavPJDAUDIO";
        }
        else if (url.contains(".raw")){
            return ".rawPJDAUDIO";
        }
        else if (url.contains(".amr")){
            return ".amrPJDAUDIO";
        }
        return "nullPJDnull";
    }

    /**
     * Empties the list through clear_now and greys the button.
     */
    public void clear_all(){
        data.clear_now();
        set_Download_unavailable();
    }

    public String get_Current_Url(){
        return current_Url;
    }
    public String get_Current_Title(){
        return current_Title;
    }
}
