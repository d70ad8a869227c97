/*
 * Search screen with two panes: a suggestion list and a result grid. While the input has focus and
 * text, each edit asks SearchPresenter for suggestions through searchByTitle. A submit runs a
 * paged search shown in a three-column grid. The presenter answers through showSuggestions,
 * showResultPage and showNoResults, and page, hasMore and loadingMore decide when the grid asks
 * for more. Intent extras preset the keyword and pick whether the first text change suggests or
 * searches. Every search request also records the keyword in local search history for the current
 * supplier id.
 */
package com.lornevik.vod.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornevik.bll.ui.base.BaseMVPActivity;
import com.lornevik.vod.R;
import com.lornevik.vod.R2;
import com.lornevik.vod.database.DbManager;
import com.lornevik.vod.database.entity.HistorySearchEntity;
import com.lornevik.vod.net.response.info.GuessBean;
import com.lornevik.vod.net.response.info.ResultBean;
import com.lornevik.vod.net.response.info.SearchResultInfo;
import com.lornevik.vod.ui.adapter.GuessAdapter;
import com.lornevik.vod.ui.adapter.SearchResultAdapter;
import com.lornevik.vod.ui.widget.LMRecycleView;

import app.config.AppConfig;
import app.event2.EventManager;
import app.core.common.util.KeyboardUtils;
import app.search.SearchContract;
import app.search.SearchPresenter;
import app.ui.player.VodLoadMoreView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/movie/activity")
@SuppressWarnings({"unchecked"})
public class SearchActivity extends BaseMVPActivity<SearchPresenter, SearchContract.View2> implements SearchContract.View2, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    // Results per request; with three columns one page fills six rows.
    public static final int PAGE_SIZE = 18;

    public static final String EXTRA_KEYWORD = "KEY_WORD";
    public static final String EXTRA_ACTION = "KEY_ACTION";

    public final static int ACTION_SEARCH = 1;
    public final static int ACTION_FOCUS_INPUT = 2;

    public List<GuessBean> guessList = new ArrayList<>();
    public List<ResultBean> resultList = new ArrayList<>();

    @BindView(R2.id.et_input_search)
    public EditText etInputSearch;
    @BindView(R2.id.rv_guess_search)
    public RecyclerView rvGuess;
    @BindView(R2.id.rv_result_search)
    public LMRecycleView rvResult;

    @BindView(R2.id.ll_search_result_part)
    public LinearLayout llSearchResultPart;
    @BindView(R2.id.vod_search_loading_view)
    public LinearLayout loadView;
    @BindView(R2.id.rl_no_data)
    public RelativeLayout rlNoData;
    @BindView(R2.id.tv_search_result_count)
    public TextView tvSearchResultCount;

    public GuessAdapter guessAdapter;
    public SearchResultAdapter resultAdapter;

    public int page = 1;
    public String keyword;

    // Taken from EXTRA_ACTION. Without the extra, the input is focused and suggestions are
    // requested.
    public int action = ACTION_FOCUS_INPUT;
    public boolean loadingMore = false;

    public boolean hasMore = false;

    @Override
    public int getLayoutId() {
        return R.layout.vod_search_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initViews, whose setText fires the text watcher that reads
        // keyword and action.
        readIntentExtras();
        initViews();
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_KEYWORD))
                keyword = bundle.getString(EXTRA_KEYWORD);
            if (bundle.containsKey(EXTRA_ACTION))
                action = bundle.getInt(EXTRA_ACTION);
        }
    }

    // Makes the first non-empty text change, normally the preset keyword set in initViews, run the
    // intent's action instead of a plain suggestion request. With no preset keyword it stays set
    // until the user's first typed character.
    public boolean initialActionPending = true;

    private void initViews() {
        etInputSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    tvSearchResultCount.setText(getString(R.string.vod_search_result));
                    onSearch();
                    // Returning true consumes the IME search key so no default handling follows.
                    return true;
                }
                return false;
            }
        });

        etInputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rvGuess.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(s)) {
                    // Emptying the field clears suggestions but leaves initialActionPending
                    // untouched.
                    clearGuessList();
                } else {
                    // Any non-empty edit wipes the shown results so old hits are not left under a
                    // changed keyword.
                    resultList.clear();
                    // The null checks here, in onSearch and in clearGuessList matter because
                    // setText in initViews runs this watcher before the adapters are built.
                    if (resultAdapter != null) resultAdapter.notifyDataSetChanged();
                    if (initialActionPending) {
                        initialActionPending = false;
                        if (action == ACTION_FOCUS_INPUT) {
                            requestGuessWords();
                        } else if (action == ACTION_SEARCH) {
                            onSearch();
                        }
                    } else {
                        requestGuessWords();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etInputSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (TextUtils.isEmpty(etInputSearch.getText().toString())) {
                    llSearchResultPart.setVisibility(View.GONE);
                    rvGuess.setVisibility(View.GONE);
                } else {
                    if (v == etInputSearch) {
                        // With text present, focus swaps the panes. Gaining focus shows and
                        // refreshes suggestions. Losing it, as loadResults causes through
                        // clearFocus, shows results.
                        rvGuess.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                        llSearchResultPart.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                        if (hasFocus) {
                            requestGuessWords();
                        }
                    }
                }
            }
        });

        // Setting the preset keyword triggers onTextChanged, which performs the initial action.
        etInputSearch.setText(keyword);
        if (action == ACTION_FOCUS_INPUT) {
            etInputSearch.setFocusable(true);
            etInputSearch.setFocusableInTouchMode(true);
            etInputSearch.requestFocus();
        }

        initGuessAdapter();
        initResultAdapter();
    }

    private void initGuessAdapter() {
        guessAdapter = new GuessAdapter(guessList, this);
        guessAdapter.setOnItemClickListener(this);
        rvGuess.setAdapter(guessAdapter);
    }

    private void initResultAdapter() {
        resultAdapter = new SearchResultAdapter(resultList, this);
        resultAdapter.setOnItemClickListener(this);
        resultAdapter.setLoadMoreView(new VodLoadMoreView());
        // The adapter calls onLoadMoreRequested on this activity when its VodLoadMoreView footer
        // is reached in rvResult.
        resultAdapter.setOnLoadMoreListener(this, rvResult);
        rvResult.setLayoutManager(new GridLayoutManager(this, 3));
        rvResult.setAdapter(resultAdapter);
    }

    private void requestGuessWords() {
        rlNoData.setVisibility(View.GONE);
        String keyword = etInputSearch.getText().toString();
        presenter.searchByTitle(keyword);
    }

    private void loadResults() {
        rlNoData.setVisibility(View.GONE);
        // Dropping focus fires the focus listener, which hides suggestions and shows the result
        // pane.
        etInputSearch.clearFocus();
        String keyword = etInputSearch.getText().toString();
        llSearchResultPart.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        // An empty keyword only hides the result pane; nothing is recorded or requested.
        if (TextUtils.isEmpty(keyword)) return;
        // Only the first page shows loadView; later pages rely on the adapter's load-more footer.
        if (page == 1) loadView.setVisibility(View.VISIBLE);
        // The keyword is removed and inserted again for the current supplier id, on load-more
        // pages as well as new searches.
        DbManager.getInstance().removeHis(AppConfig.getSupplierId(), keyword);
        DbManager.getInstance().insertHis(new HistorySearchEntity(AppConfig.getSupplierId(), keyword));
        presenter.search(page, PAGE_SIZE, keyword);
        EventManager.getInstance().post(327681);
    }

    @OnClick(R2.id.tv_search)
    public void onSearch() {
        // Every submit path restarts at page 1 with an empty result list: search button, IME
        // action, suggestion tap and initial action.
        page = 1;
        KeyboardUtils.hideKeyboard(this);
        tvSearchResultCount.setText(getString(R.string.vod_search_result));
        resultList.clear();
        if (resultAdapter != null) resultAdapter.notifyDataSetChanged();
        loadResults();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof GuessAdapter) {
            if (position >= guessList.size()) return;
            String keyword = guessList.get(position).guess_title;
            // setText also fires the text watcher, which clears results and requests suggestions
            // before onSearch runs.
            etInputSearch.setText(keyword);
            onSearch();
        } else if (adapter instanceof SearchResultAdapter) {
            // Result taps open the player only when isMember() passes; otherwise showDialog()
            // runs.
            if (isMember()) {
                openPlay(position);
            } else {
                showDialog();
            }
        }
    }

    private void openPlay(int position) {
        // Positions past resultList are ignored.
        if (position >= resultList.size()) return;
        Intent intent = new Intent(this, VodPlayActivity.class);
        intent.putExtra("KEY_PRODUCT_ID", resultList.get(position).product_id);
        startActivity(intent);
    }

    @OnClick(R2.id.iv_back)
    public void back() {
        finish();
    }

    private void clearGuessList() {
        if (null == guessAdapter) return;
        guessList.clear();
        guessAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuggestions(SearchResultInfo info) {
        // Only the guess words are refreshed. Result pages arrive through showResultPage.
        guessList.clear();
        guessList.addAll(info.guess);
        guessAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoResults() {
        loadView.setVisibility(View.GONE);
        loadingMore = false;
        hasMore = false;
        // Ends the load-more footer. The empty view appears only if no earlier page added rows, so
        // an empty page 3 leaves pages 1 and 2 visible.
        resultAdapter.loadMoreEnd();
        rlNoData.setVisibility(resultAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showResultPage(SearchResultInfo info) {
        loadView.setVisibility(View.GONE);
        loadingMore = false;
        resultAdapter.addData(info.result);
        // 18 results set hasMore, and loadMoreComplete lets the footer ask again; 7 results call
        // loadMoreEnd and paging stops.
        hasMore = info.result.size() >= PAGE_SIZE;
        if (hasMore) {
            resultAdapter.loadMoreComplete();
        } else {
            resultAdapter.loadMoreEnd();
        }
        rlNoData.setVisibility(resultAdapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
        // Shows info.total, which can differ from the number of rows loaded so far.
        tvSearchResultCount.setText(getString(R.string.vod_search_result_count, info.total));
    }

    @Override
    public void onLoadMoreRequested() {
        // Guards against overlapping requests. page rises, say from 1 to 2, before loadResults
        // sends it.
        if (!loadingMore && hasMore) {
            loadingMore = true;
            page++;
            loadResults();
        }
    }
}
