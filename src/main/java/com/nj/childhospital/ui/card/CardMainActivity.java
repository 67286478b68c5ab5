/*
 * Shows the patient cards in a pull-to-refresh list, either for editing or for picking the current
 * patient. onCreate fills the list from the cached cards at once, then starts a refresh whose
 * listener calls netCard. netCard replaces the list and the cache with the server's cards. The
 * activity is registered on the EventBus between onCreate and onDestroy, so a PatCardChangeEvent
 * posted elsewhere triggers another refresh.
 */
package com.nj.childhospital.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.GetregpatinfoBean;
import com.nj.childhospital.bean.GetregpatinfoParam;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatCardChangeEvent;
import com.nj.childhospital.model.PatSelectEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.PullListVeiwContainer;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 卡列表
 */
public class CardMainActivity extends CHBaseActivity {

    ListView listView;
    PullListVeiwContainer pullListVeiwContainer;
    CardListAdapter mAdapter;

    /**
     * Launch mode from the "type" extra. 0, which is the default, makes a tap open the card for
     * editing. Any other value makes a tap select that card as the current patient and close the
     * screen.
     */
    int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_card_main);
        EventBus.getDefault().register(this);

        mType = getIntent().getIntExtra("type", 0);
        setTitles(R.string.ch_wodekahao);
        // The add button opens CardEditActivity with type 0, while tapping a card in edit mode
        // passes type 1 together with the card.
        setRightView(R.drawable.ch_navi_add_n, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardMainActivity.this, CardEditActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        pullListVeiwContainer = findView(R.id.pullcontainer);
        listView = pullListVeiwContainer.getListView();
        // Single-choice mode lets setItemChecked highlight exactly one card, both on selection and
        // after a refresh.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new CardListAdapter(this, listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The card is read through the parent's adapter using the raw position, which
                // counts the header row, so no offset is applied here.
                PatCard card = (PatCard) parent.getAdapter().getItem(position);
                if (mType == 0) {
                    Intent intent = new Intent(CardMainActivity.this, CardEditActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("card", card);
                    startActivity(intent);
                } else {
                    // For example, tapping the first card at position 1 gives pos 0. That index is
                    // both checked and posted in PatSelectEvent.
                    int pos = position - 1;
                    // 去掉header视图
                    listView.setItemChecked(pos, true);
                    // The patient id is saved before the event is posted and the screen finishes,
                    // so listeners read the new choice.
                    HPrefenceHelp.saveCurPatId(getBaseContext(), card.PAT_ID);
                    EventBus.getDefault().post(new PatSelectEvent(pos));
                    finish();
                }
            }
        });

        // Cached cards are shown first, so the list has content while the network request runs. An
        // empty cache skips this.
        List<PatCard> localCards = HPrefenceHelp.getPatCards(getBaseContext());
        if (localCards.size() > 0) {
            mAdapter.getDatas().addAll(localCards);
            mAdapter.notifyDataSetChanged();
        }

        pullListVeiwContainer.setStartMode();
        // Each refresh calls netCard and ignores pageNo, so the whole list is always reloaded.
        pullListVeiwContainer.setRefreshDataListener(new PullListVeiwContainer.RefreshDataListener() {
            @Override
            public void getCurrentPageData(int pageNo) {
                netCard();
            }
        });
        //手动刷新数据
        pullListVeiwContainer.manualRefresh();
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //重新加载网络数据,会发生事件 PatCardChangeEvent
    public void onEventMainThread(PatCardChangeEvent changeEvent) {
        pullListVeiwContainer.manualRefresh();
    }

    private void netCard() {
        GetregpatinfoParam param = GetregpatinfoParam.build(getBaseContext());
        XMLRequest request = new XMLRequest.Builder<GetregpatinfoBean>()
                .param(param).clazz(GetregpatinfoBean.class)
                .callback(new UICallBack<GetregpatinfoBean>(this) {

                    @Override
                    public void uiSucess(GetregpatinfoBean response) {
                        List<PatCard> cards = response.root.body.list;
                        // The full response is cached before the list changes, so the next
                        // launch's local load matches what is shown now.
                        HPrefenceHelp.savePatCards(getBaseContext(), response);
                        // Clearing first makes a refresh replace the cards rather than append
                        // them. A null or empty list leaves the view empty, but notify still runs.
                        mAdapter.clear();
                        if (cards != null && !cards.isEmpty()) {
                            mAdapter.getDatas().addAll(cards);
                            // Restores the highlight from the saved selection index.
                            int pos = HPrefenceHelp.getSelectPatPosition(getBaseContext());
                            listView.setItemChecked(pos, true);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void uiFinish() {
                        // Ends the pull-to-refresh indicator once the callback reports the request
                        // finished.
                        pullListVeiwContainer.onRefreshComplete();
                    }
                }.hide()).build();
        addRequest(request);
    }
}
