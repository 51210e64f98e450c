/*
 * Shows one SoporteElement, taken from the intent extra "item", as Markdown. Its title appears in
 * the toolbar and as a second-level heading, with its body below.
 */
package mx.welrivex.pingogps.activities.soporte;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import mx.welrivex.pingogps.R;
import mx.welrivex.pingogps.model.SoporteElement;

import us.feras.mdv.MarkdownView;

public class SupportItemActivity extends AppCompatActivity {

    @BindView(R.id.markdownView)
    MarkdownView markdownView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    SoporteElement item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_item);
        ButterKnife.bind(this);

        // The extra must be present, because configurarVista reads item's fields without a null
        // check.
        item = getIntent().getParcelableExtra("item");

        configurarVista();
    }

    private void configurarVista() {

        toolbar.setTitle(item.titulo);

        // Each literal backslash-n pair in the body becomes a blank line, which Markdown treats as
        // a paragraph break: "Uno\nDos" written with a real backslash becomes "Uno", an empty
        // line, then "Dos".
        String cuerpo = item.cuerpo.replace("\\n", "\n\n");
        String md = "## "+item.titulo+"\n"+cuerpo;

        markdownView.loadMarkdown(md);

    }

}
