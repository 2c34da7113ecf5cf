package telvelia.mvaas.app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.ui.databinding.NicknameActivityBinding;

import telvelia.mvaas.app.MVaaSAdapter;
import telvelia.mvaas.app.PortalService;
import telvelia.vivocloudbi.app.R;

/**
 * Edits the nickname given in the "Nickname" extra and sends it to the portal. The result always
 * carries the "Nickname" extra: the new one once the portal took it, else the one it started with.
 */
public class NicknameActivity extends Activity {
    private NicknameActivityBinding binding;
    private PortalService portalService;

    /** Message 15 is the portal's answer to requestUpdateNickname; arg1 is its status. */
    private final Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 15) {
                if (message.arg1 == 0) {
                    setResult(RESULT_OK, new Intent().putExtra("Nickname", binding.nicknameEdit.getText().toString()));
                    finish();
                } else {
                    Toast.makeText(NicknameActivity.this, portalService.getErrorMessage(NicknameActivity.this, message.arg1), Toast.LENGTH_LONG).show();
                }
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        portalService = MVaaSAdapter.getAdapter(this).getPortalWrapper();
        binding = DataBindingUtil.setContentView(this, R.layout.nickname_activity);
        String nickname = getIntent().getStringExtra("Nickname");
        setResult(RESULT_CANCELED, new Intent().putExtra("Nickname", nickname));
        binding.title.setText(R.string.Nickname);
        binding.nicknameEdit.setText(nickname);
        binding.close.setOnClickListener(v -> finish());
        binding.save.setOnClickListener(v -> portalService.requestUpdateNickname(binding.nicknameEdit.getText().toString()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        portalService.setCallbackHandler(resultHandler);
    }

    @Override
    protected void onPause() {
        super.onPause();
        portalService.setCallbackHandler(null);
    }
}
