package cards

import com.kq.bjmfdj.data.GoldTask104Per

/** The meals of task 104 shown on the meal-subsidy popup's cards. */
object CardItems {
    val items = ArrayList<GoldTask104Per>()
}
