// Stand-in for the MarkdownView library, written from the app's calls: a WebView that shows
// Markdown, converted to HTML with commonmark.
package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

public class MarkdownView extends WebView {

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMarkdown(String markdown) {
        String html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown));
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }
}
