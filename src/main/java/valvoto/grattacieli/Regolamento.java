/*
 * Shows the rules layout and looks up its text view; it adds no listeners, so the player leaves it
 * with the system Back action.
 */
package valvoto.grattacieli;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class Regolamento extends AppCompatActivity {
    TextView rulesText;
    boolean accepted = false;
    boolean acknowledged = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regolamento);

        rulesText = (TextView) findViewById(R.id.textView);

    }


}
