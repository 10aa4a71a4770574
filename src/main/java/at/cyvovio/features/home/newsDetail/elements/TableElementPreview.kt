/*
 * Previews TableElement by giving a table fixture a hand-written HTML table with a three-cell
 * header row and two body rows of three cells each.
 */
package at.cyvovio.features.home.newsDetail.elements

import androidx.compose.runtime.Composable
import at.cyvovio.business.model.data.NewsElementConfig

@PreviewPortraitLandscape
@Composable
fun TableElementPreview() {
    // The table is a raw triple-quoted literal with no trimIndent call, so its leading newline and
    // indentation spaces reach TableElement as they stand; since both thead and tbody are present,
    // one preview covers header cells and data cells.
    TableElement(
        newsId = "1234",
        config = NewsElementConfig.TableConfig.fixture(
            htmlTable =
                """
                <table class="content-table">
                     <thead>
                        <tr>
                           <th>Header 1</th>
                           <th>Header 2</th>
                           <th>Header 3</th>
                        </tr>
                     </thead>
                     <tbody>
                        <tr>
                            <td>Cell 1,1</td>
                            <td>Cell 1,2</td>
                            <td>Cell 1,3</td>
                        </tr>
                        <tr>
                            <td>Cell 2,1</td>
                            <td>Cell 2,2</td>
                            <td>Cell 2,3</td>
                        </tr>
                     </tbody>
                 </table>
                """
        )
    )
}
