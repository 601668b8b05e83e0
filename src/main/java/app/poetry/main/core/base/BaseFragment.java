/*
 * A template for fragments. onCreateView inflates the layout from getLayoutId, binds the annotated
 * views with ButterKnife and opens the default Realm. onViewCreated then calls initData, so a
 * subclass can use its bound views and realm there.
 */
package app.poetry.main.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.sydelin.hp13.t5y.base.BaseActivity;

import io.realm.Realm;

/**
 * Base of the app's fragments: inflates the layout, binds its views and hands on to initData.
 */
public abstract class BaseFragment extends Fragment {
    public Realm realm;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // A new Realm instance is obtained every time the view is created. The field is public so
        // subclasses can query with it.
        realm = Realm.getDefaultInstance();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public static boolean isFastClick() {
        // Runs the same check as BaseActivity.isFastClick so that fragments can call it without an
        // activity reference.
        return BaseActivity.isFastClick();
    }
}
