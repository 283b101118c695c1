/*
 * Form for creating a new address or editing an existing one, chosen by whether an "addressItem"
 * extra arrived in the intent. onCreate reads that extra, and initView fills the fields and the
 * default switch from it. The main button then calls updateAddress for an existing item or
 * addAddress for a new one. Both paths show a success dialog and finish on success, and show a
 * failure dialog while leaving the screen open on error.
 */
package com.elbevik.baoji.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calviren.elbevik.R;
import com.elbevik.baoji.SessionManager;
import com.elbevik.baoji.base.BaseActivity;
import com.elbevik.baoji.helper.AppDialogHelper;
import com.elbevik.baoji.helper.ColorUtils;
import com.elbevik.webapi.INodeApi;
import com.elbevik.webapi.helper.ApiObserver;
import com.elbevik.webapi.helper.NodeapiProvider;
import com.elbevik.webapi.helper.ObservableExtension;
import com.elbevik.webapi.model.AddressBase;
import com.elbevik.webapi.model.base.NodeResponseBase;

public class AddressDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.switch_change)
    SwitchCompat mSwitch;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.ed_tag)
    EditText edTag;

    /**
     * Seeded from the switch's initial state, then changes only through the switch listener, and
     * is sent as 1 or 0.
     */
    private boolean isDefault;
    /**
     * Null means add mode; otherwise this is the address being edited, and its id is what
     * updateAddress targets.
     */
    private AddressBase.AddressItem addressItem;
    private INodeApi mNodeApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);

        mNodeApi = NodeapiProvider.getService(INodeApi.class);
        addressItem = (AddressBase.AddressItem)getIntent().getSerializableExtra("addressItem");
        initView();
    }

    private void loadData() {

    }

    private void initView() {
        // The switch is set up before the item's own flag is applied, so setChecked below runs
        // through the listener and replaces the session-based value in isDefault.
        initSwitchUI();

        if (addressItem == null)
            return;

        // Only edit mode changes the title; add mode keeps the title from the layout.
        mTitle.setText("地址管理");
        edName.setText(addressItem.getName());
        edMobile.setText(addressItem.getMobile_no());
        edAddress.setText(addressItem.getAddress());
        edTag.setText(addressItem.getTag());
        mSwitch.setChecked(addressItem.getIs_default());
    }

    private void initSwitchUI() {
        ColorUtils.setSwitchColor(mSwitch);
        // This is set before the listener is attached, so the initial state is copied into
        // isDefault directly.
        mSwitch.setChecked(SessionManager.getInstance().getChangeSwitchStatus());
        isDefault = mSwitch.isChecked();
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isDefault = b;
            }
        });
    }

    private void doSubmit() {

    }

    private void updateAddress(String addressId) {

        String name = edName.getText().toString();
        String phone = edMobile.getText().toString();
        String address = edAddress.getText().toString();
        String tag = edTag.getText().toString();
        // An empty tag is sent as null rather than as an empty string.
        String tag_val = tag.isEmpty() ? null : tag;

        ObservableExtension.create(mNodeApi.updateAddress(addressId, name, phone, address, tag_val, isDefault? 1 : 0)).subscribe(new ApiObserver<NodeResponseBase>() {
            @Override
            protected void onError(String msg) {
                AppDialogHelper.failed(getContext(), msg);
            }

            @Override
            protected void accept(NodeResponseBase result) {
                AppDialogHelper.success(getContext(), result.getMsg());
                finish();
            }
        });
    }

    private void addAddress() {
        String name = edName.getText().toString();
        String phone = edMobile.getText().toString();
        String address = edAddress.getText().toString();
        String tag = edTag.getText().toString();
        String tag_val = tag.isEmpty() ? null : tag;

        ObservableExtension.create(mNodeApi.addAddress(SessionManager.getInstance().getUserId(), name, phone, address, tag_val)).subscribe(new ApiObserver<AddressBase>() {
            @Override
            protected void onError(String msg) {
                AppDialogHelper.failed(getContext(), msg);
            }

            @Override
            protected void accept(AddressBase result) {
                // The new address's id comes from the response data and is needed for the
                // follow-up update.
                AddressBase.AddressItem item = result.getData();

                // the add call has no default flag, so a default address is marked with a follow-up update
                if (isDefault) {
                    // On this path the success dialog and finish come from updateAddress. If that
                    // update fails, the address stays added and the screen stays open with the
                    // failure dialog.
                    updateAddress(item.getAddressId());
                } else {
                    AppDialogHelper.success(getContext(), result.getMsg());
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_main)
        public void onClickBtnMain() {
        if (addressItem != null) {
            updateAddress(addressItem.getAddressId());
        } else {
            addAddress();
        }
    }

    @OnClick(R.id.btn_nav_back)
    public void onClickBack(View view) { finish(); }
}
