/*
 * Checks that the support tab lists the entries of a bundled JSON help file, with the file chosen
 * by locale, and that the entries open further screens. Expected titles are read from the raw
 * resource with Gson and compared, in order, with the titles laid out in the RecyclerView. The
 * Spanish test then opens the first entry that has a sub-list in a SoporteActivity, and that
 * sub-list's first entry in a SupportItemActivity. There the Markdown arrives in a WebView as
 * HTML.
 */
package mx.welrivex.pingogps.ui.fragments.main;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.activities.soporte.SoporteActivity;
import mx.welrivex.pingogps.activities.soporte.SupportItemActivity;
import mx.welrivex.pingogps.model.SoporteElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static java.nio.charset.StandardCharsets.UTF_8;
import static mx.welrivex.pingogps.AppTestSupport.launch;
import static mx.welrivex.pingogps.AppTestSupport.next;
import static mx.welrivex.pingogps.AppTestSupport.signIn;
import static mx.welrivex.pingogps.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SoporteFragmentTest {

    /** The entries of a bundled help file, as a person reads them there. */
    private static List<SoporteElement> archivo(Activity activity, int raw) {
        // The resource is read as UTF-8 and parsed through a TypeToken, because a plain List class
        // would lose the element type to erasure.
        return new Gson().fromJson(new InputStreamReader(activity.getResources().openRawResource(raw), UTF_8),
                new TypeToken<List<SoporteElement>>() { }.getType());
    }

    /** Signs in, starts the app and opens the support tab; answers the main screen. */
    private static AppCompatActivity abrirSoporte(String email) throws Exception {
        signIn(email, "secreto1");
        AppCompatActivity main = (AppCompatActivity) launch();
        main.findViewById(R.id.navigation_soporte).performClick();
        // The tab switch is waited for rather than assumed right after the click.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.contentFragment) instanceof SoporteFragment);
        return main;
    }

    /** The titles shown once the list has them all. */
    private static List<String> titulos(RecyclerView lista, List<SoporteElement> esperados) {
        List<String> titulos = new ArrayList<>();
        // Titles are re-read from scratch on each poll, and the wait ends once the count matches.
        // The caller then compares the lists in order, so a wrong title still fails there.
        waitFor(() -> {
            titulos.clear();
            for (int i = 0; i < lista.getChildCount(); i++) {
                titulos.add(((TextView) lista.getChildAt(i).findViewById(R.id.ayudaTitulo)).getText().toString());
            }
            return titulos.size() == esperados.size();
        });
        return titulos;
    }

    private static List<String> titulos(List<SoporteElement> elementos) {
        List<String> titulos = new ArrayList<>();
        for (SoporteElement e : elementos) {
            titulos.add(e.titulo);
        }
        return titulos;
    }

    @Test
    @Config(qualifiers = "es-h1500dp")
    public void inSpanishTheTabListsAyudaAndOpensASubListThenAnEntryAsMarkdown() throws Exception {
        AppCompatActivity main = abrirSoporte("soporte@example.com");
        RecyclerView lista = main.findViewById(R.id.recyclerView);
        List<SoporteElement> ayuda = archivo(main, R.raw.ayuda);
        assertEquals(titulos(ayuda), titulos(lista, ayuda));

        // The first entry with a sub-list opens it in its own screen under its title.
        int i = 0;
        // Scans for the first entry with non-null elementos; the file must hold one, or get(i)
        // runs past the end and throws IndexOutOfBoundsException.
        while (ayuda.get(i).elementos == null) {
            i++;
        }
        SoporteElement grupo = ayuda.get(i);
        // Child i stands for entry i only because every row is laid out from the top of the list.
        lista.getChildAt(i).performClick();
        Activity sublista = next(main);
        assertTrue(sublista instanceof SoporteActivity);
        waitFor(() -> sublista.findViewById(R.id.recyclerView) != null);
        assertEquals(grupo.titulo, ((Toolbar) sublista.findViewById(R.id.toolbar)).getTitle());
        RecyclerView filas = sublista.findViewById(R.id.recyclerView);
        assertEquals(titulos(grupo.elementos), titulos(filas, grupo.elementos));

        // An entry shows its Markdown under its title as a heading; each "\n" starts a paragraph.
        SoporteElement entrada = grupo.elementos.get(0);
        filas.getChildAt(0).performClick();
        Activity item = next(sublista);
        assertTrue(item instanceof SupportItemActivity);
        assertEquals(entrada.titulo, ((Toolbar) item.findViewById(R.id.toolbar)).getTitle());
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, letting the test
        // read the HTML built from the Markdown.
        String html = shadowOf((WebView) item.findViewById(R.id.markdownView)).getLastLoadDataWithBaseURL().data;
        // Passing html as the message shows the whole page if the prefix check fails.
        assertTrue(html, html.startsWith("<h2>" + entrada.titulo + "</h2>\n<p>"));
        // cuerpo holds literal backslash-n pairs, and the regex matches a backslash followed by n.
        // Splitting on "<p>" gives one more piece than there are paragraphs: two segments expect
        // two p tags and three pieces, hence the minus one.
        assertEquals(entrada.cuerpo.split("\\\\n").length, html.split("<p>").length - 1);
    }

    @Test
    @Config(qualifiers = "en-h1500dp")
    public void inOtherLanguagesTheTabListsHelp() throws Exception {
        AppCompatActivity main = abrirSoporte("soporte-en@example.com");
        List<SoporteElement> help = archivo(main, R.raw.help);
        assertEquals(titulos(help), titulos(main.findViewById(R.id.recyclerView), help));
    }
}
