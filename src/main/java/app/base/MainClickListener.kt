/*
 * Routes taps on main-screen controls by the type fixed at construction: 0 resets the add-alarm
 * view model and opens the add-alarm screen, 1 launches the paywall, and any other value shows the
 * main popup menu.
 */
package app.base

import android.view.View
import android.widget.PopupMenu

import welrara.com.alarmclock.MainAlarm.MainActivity
import welrara.com.alarmclock.R

import logging.Logger

class MainClickListener(val host:MainFragment,val type:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0->{ this@MainClickListener.host.addAlarmViewModel.reset()
                this@MainClickListener.host.openAddAlarmFragment()
            }
            1->(this.host.requireActivity() as MainActivity).paywallLauncher.launch()
            else->{Logger.logger("open menu")
                val act = this.host
                // The tapped view anchors the menu, so a null view throws here.
                val menu = PopupMenu(act.context, v!!)
                menu.inflate(R.menu.main_menu)
                menu.setOnMenuItemClickListener(MenuItemClickListener(act))
                menu.show()

            }
        }
    }
}
