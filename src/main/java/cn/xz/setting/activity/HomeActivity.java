/*
 * Main screen: four radio buttons switch a ViewPager between four fragments, and the back key must
 * be pressed twice within two seconds to exit. initComponents binds the views and builds the
 * pager. Then each button gets a listener that selects the page whose index matches that button's
 * place in fragmentList.
 */
package cn.xz.setting.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.xz.basiclib.base.activity.BaseActivity;
import cn.xz.basiclib.base.fragment.BaseFragment;
import cn.xz.basiclib.base.fragmentactivity.UnSlidableViewPager;
import cn.xz.setting.R;
import cn.xz.setting.fragment.ConfiFragment;
import cn.xz.setting.fragment.HomeFragment;
import cn.xz.setting.fragment.MyFragment;
import cn.xz.setting.fragment.WithdrawFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: 主页
 * @Description: 首页
 */
@Route(path = "/homes/home")
public class HomeActivity extends BaseActivity  {
    private RadioGroup rg;
    private RadioButton rbHome, rbPeizhi, rbTixian, rbMine;
    private HomeFragment homeFragment;
    private ConfiFragment confiFragment;
    private WithdrawFragment withdrawFragment;
    private MyFragment myFragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private UnSlidableViewPager viewPager;
    /**
     * Page order here is the index each radio button selects: HomeFragment 0, ConfiFragment 1,
     * WithdrawFragment 2, MyFragment 3.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private long lastTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initComponents() {

        // initView must run first, because initViewPage and the listeners dereference viewPager
        // and the buttons.
        initView();
        initViewPage();
        // Only the newly checked button acts; the callback for the button being unchecked is
        // ignored.
        rbHome.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) viewPager.setCurrentItem(0);
        });
        rbPeizhi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) viewPager.setCurrentItem(1);
        });
        rbTixian.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) viewPager.setCurrentItem(2);
        });
        rbMine.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) viewPager.setCurrentItem(3);
        });
    }

    private void initViewPage() {
        if (fragmentList == null ) {
            fragmentList = new ArrayList<>();
        }
        // Each fragment is created and added only if it is absent, so a second call does not
        // append duplicates.
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            fragmentList.add(homeFragment);
        }
        if (confiFragment == null) {
            confiFragment = new ConfiFragment();
            fragmentList.add(confiFragment);
        }
        if (withdrawFragment==null){
            withdrawFragment = new WithdrawFragment();
            fragmentList.add(withdrawFragment);
        }
        if (myFragment==null){
            myFragment = new MyFragment();
            fragmentList.add(myFragment);
        }


        // The cast holds because fragmentList is created as an ArrayList in every case.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), (ArrayList<BaseFragment>) fragmentList));
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not rebuild
        // fragments.
        viewPager.setOffscreenPageLimit(4);
    }

    private void initView() {
        rbHome = findViewById(R.id.rb_home);
        rbPeizhi = findViewById(R.id.rb_peizhi);
        rbTixian = findViewById(R.id.rb_tixian);
        rbMine = findViewById(R.id.rb_mine);
        rg = findViewById(R.id.rg);
        viewPager = findViewById(R.id.fl_content);

    }

    /**
     * ViewPager适配器
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<BaseFragment> mFragments;
        private String[] mTitles;

        public ViewPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> mFragments) {
            super(fm);
            this.mFragments = mFragments;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first press, or one more than 2000 ms after the last toast, shows the toast and
            // restarts the window. For example, lastTime 10000 and a press at 11500 gives 1500, so
            // the process exits.
            if (System.currentTimeMillis() - lastTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Returning true consumes the back key, so the default handling that would finish the
            // activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
